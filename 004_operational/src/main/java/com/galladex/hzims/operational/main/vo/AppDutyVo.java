/*
 * Holds one duty snapshot for an app client: the current and next shift's shift, team, leader and
 * members as strings, plus defect counts, inspection, maintenance and overhaul task counts, and
 * two rates. Lombok @Data generates accessors, equals, hashCode and toString, and the Swagger
 * annotations only describe properties in API docs. Nothing here computes the counts or rates.
 */
package com.galladex.hzims.operational.main.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class AppDutyVo {

    /**
     * The first four strings describe the duty now on, and the four next-prefixed fields mirror
     * them for the following shift. Strings have no null serializer, so they follow the mapper's
     * default null handling.
     */
    @ApiModelProperty("班次")
    private String shift;

    @ApiModelProperty("班组")
    private String team;

    @ApiModelProperty("班组长")
    private String teamLeader;

    @ApiModelProperty("班成员")
    private String classMember;

    @ApiModelProperty("下一班次")
    private String nextShift;

    @ApiModelProperty("下一班组")
    private String nextTeam;

    @ApiModelProperty("下一班组长")
    private String nextTeamLeader;

    @ApiModelProperty("下一班成员")
    private String nextClassMember;

    /**
     * Each numeric field from here on is a boxed Integer or Double, so an unset value stays null
     * rather than zero, and NullSerializer writes it out as a JSON null.
     */
    @ApiModelProperty("缺陷总数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer defectSum;

    @ApiModelProperty("缺陷未解决数量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer unsolvedCount;

    @ApiModelProperty("缺陷已解决数量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer solvedCount;

    @ApiModelProperty("缺陷严重数量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer seriousCount;

    /**
     * A Double, so the rate can hold a fraction. Whether it is a share or a percentage depends on
     * the code that fills it.
     */
    @ApiModelProperty("消缺率")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double defectRate;

    @ApiModelProperty("巡检任务总数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer inspectionTaskCount;

    @ApiModelProperty("巡检完成数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer inspectionTaskFinishCount;

    @ApiModelProperty("未执行巡检任务数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer notInspectionTaskCount;
	
    /**
     * Each task group has a total, a finished count and a not-executed count. Nothing in this
     * class checks that the parts add up to the total.
     */
    @ApiModelProperty("日常维护任务总数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer maintenanceTaskCount;

    @ApiModelProperty("日常维护执行任务完成数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer maintenanceTaskFinishCount;
    
    @ApiModelProperty("日常维护未执行任务数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer notMaintenanceTaskCount;
    
    @ApiModelProperty("检修任务总数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer overhaulTaskCount;

    @ApiModelProperty("检修任务执行完成总数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer overhaulTaskFinishCount;

    @ApiModelProperty("检修任务未执行总数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer notOverhaulTaskCount;

    /**
     * Like defectRate, this is never derived here from the task counts above; callers must set it
     * themselves.
     */
    @ApiModelProperty("任务完成率")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double taskRate;
    
}
