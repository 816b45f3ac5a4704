/*
 * Describes who published a tender project (contact details, identity and scale) as Strings only;
 * OrderPackageDto nests one instance as its publisher field.
 */
package com.galladex.hzims.operational.workOrder.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "发布人信息", description = "发布人信息")
public class Publisher {

    @ApiModelProperty("联系地址")
    private String contactAddress;

    @ApiModelProperty("联系人")
    private String contactName;

    @ApiModelProperty("联系电话")
    private String contactPhone;

    @ApiModelProperty("主键ID")
    private String id;

    /**
     * projectId refers to a project by value only, and nothing here checks that it matches the
     * enclosing package's id.
     */
    @ApiModelProperty("竞标项目ID")
    private String projectId;

    @ApiModelProperty("发布人ID")
    private String publishId;

    @ApiModelProperty("发布人名称")
    private String publisher;

    @ApiModelProperty("发布人规模")
    private String publisherScale;

}
