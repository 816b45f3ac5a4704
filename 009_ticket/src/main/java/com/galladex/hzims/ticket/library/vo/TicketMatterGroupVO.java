/*
 * Carries a matter-group record for display: it extends the group entity with creator and updater
 * display names and three lists of two-ticket matter library entries.
 */
package com.galladex.hzims.ticket.library.vo;

import com.galladex.hzims.ticket.library.entity.TicketMatterGroupEntity;
import com.galladex.hzims.ticket.workTicket.vo.TwoTicketMatterLibraryVO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * @description:
 *    操作事项题库VO
 */
@Data
public class TicketMatterGroupVO extends TicketMatterGroupEntity implements Serializable {

    /**
     * Set by the wrapper from the user cache, and null when no cached user is found for the ID.
     */
    @ApiModelProperty(value = "创建人名称")
    private String createUserName;

    @ApiModelProperty(value = "更新人名称")
    private String updateUserName;

    /**
     * Each group splits its matter entries across three separate lists, numbered one, two and
     * three.
     */
    @ApiModelProperty(value = "两票安措/操作事项一")
    private List<TwoTicketMatterLibraryVO> matterLibraryListOne;

    @ApiModelProperty(value = "两票安措/操作事项二")
    private List<TwoTicketMatterLibraryVO> matterLibraryListTwo;

    @ApiModelProperty(value = "两票安措/操作事项三")
    private List<TwoTicketMatterLibraryVO> matterLibraryListThree;

}
