/*
 * Maps a row of HZIMS_STATION to a tenant-scoped station record with its classification, owning
 * departments, location, water-level limits and contacts. MyBatis-Plus stores the columns,
 * QueryField annotations turn filled fields into query conditions, and Jackson and Spring format
 * its dates.
 */
package com.galladex.hzims.operational.station.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;
import org.springframework.format.annotation.DateTimeFormat;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@TableName("HZIMS_STATION")
public class StationEntity extends TenantEntity implements Serializable {
    private static final long serialVersionUID = -4381363806216436570L;
    /**
     * Null values are written through NullSerializer, which emits a JSON null.
     */
    @ApiModelProperty("所属领域（来源于字典表如水电）")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @QueryField(condition = "%s=#{%s}")
    private Integer refDomain;
    @ApiModelProperty("所属流域（来源于字典表如长江流域）")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @QueryField(condition = "%s=#{%s}")
    private Integer refBasin;
    @ApiModelProperty("所属区域（来源于字典表如华北区）")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer refArea;

    @ApiModelProperty("行政区划（来源于平台的行政区划表）")
    @QueryField(condition = "%s=#{%s}")
    private String areaCode;

    /**
     * NotNull is enforced only when Bean Validation runs on the entity, not on database writes.
     */
    @ApiModelProperty("上属机构")
    @QueryField(condition = "%s=#{%s}")
    @NotNull
    private Long higherDept;

    @ApiModelProperty("所属机构")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long refDept;

    @ApiModelProperty("数据来源")
    @QueryField(condition = "%s=#{%s}")
    private String dataSource;

    /**
     * Filtering by code or name wraps the value in wildcards on both sides, so a search for 12
     * matches codes A12 and 120.
     */
    @ApiModelProperty("编号（原站点ID）")
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    @NotNull
    private String code;
    @ApiModelProperty("名称")
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    @NotNull
    private String name;
    /**
     * One pattern serves both form-parameter binding and JSON, so clients send the same
     * second-precision text either way.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("投运时间,用于计算安全运行天数")
    private LocalDateTime commissionTime;
    @ApiModelProperty("站点图片,用于展示")
    private String pic;

    /**
     * Only presence is validated, not range, so values other than 1, 2 or 3 are accepted.
     */
    @ApiModelProperty("类型(1电站2泵站3水厂)")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @NotNull
    private Integer type;

    @ApiModelProperty("前池最高水位")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double waterLevelMax;


    /**
     * A float keeps 24 significant bits, so for a longitude near 120 the step is about 0.0000076
     * degrees, under a metre.
     */
    @ApiModelProperty("经度(东经)")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float lgtd;

    @ApiModelProperty("纬度(北纬)")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float lttd;

    /**
     * Only exactly 1 allows control; null, 0 or 2 all mean not allowed.
     */
    @ApiModelProperty("允许监控，1时为允许，其它为不允许")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer enableControl;

    @ApiModelProperty("备注")
    private String remark;

    @ApiModelProperty("联系方式")
    private String contact;

    @ApiModelProperty("详细地址")
    private String address;

    @ApiModelProperty("公司名称")
    private String company;

    @ApiModelProperty("联系人")
    private String contactor;

    @ApiModelProperty("站点服务类型：1、云服务; 2、代运维服务")
    private String serveType;


    /**
     * Mapped to no column, so never stored; it only carries a day-precision range in requests and
     * responses.
     */
    @ApiModelProperty("开始时间")
    @TableField(exist = false)
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate startDate;
    
    @ApiModelProperty("结束时间")
    @TableField(exist = false)
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate endDate;

    @ApiModelProperty("限制水位")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double limitWaterLevel;


    @ApiModelProperty("排序")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer sort;

    @ApiModelProperty("实时画面绑定账号秘钥")
    private String secretKey;


}
