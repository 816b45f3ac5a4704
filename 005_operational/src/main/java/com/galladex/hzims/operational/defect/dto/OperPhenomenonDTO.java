/*
 * Holds defect and phenomenon statistics for one response, pairing integer counts with lists of
 * records. Most lists hold OperPhenomenonVO rows, the two handling lists hold MainOperPhenomenonVo
 * rows, and totalList holds OperDefectEntity rows. Nothing here computes a count or ties it to its
 * list's size, so whoever fills the object must set both. The Swagger annotations only label the
 * fields in generated API docs.
 */
package com.galladex.hzims.operational.defect.dto;

import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.vo.OperPhenomenonVO;
import com.galladex.hzims.operational.duty.vo.MainOperPhenomenonVo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates accessors, equals, hashCode and toString over every instance field; unset
 * counts read as 0 and unset lists as null.
 */
@Data
public class OperPhenomenonDTO {

	private static final long serialVersionUID = 1L;


	/**
	 * 发现缺陷数
	 */
	@ApiModelProperty(value = "发现缺陷数")
	private int sunCount;

	/**
	 * 缺陷总数
	 */
	@ApiModelProperty(value = "缺陷总数")
	private int totalCount;
	/**
	 * 甄别缺陷数
	 */
	@ApiModelProperty(value = "甄别缺陷数")
	private int screenedCount;
	/**
	 * 甄别现象数
	 */
	@ApiModelProperty(value = "甄别现象数")
	private int screenedPhenomenonCount;
	/**
	 * 处理缺陷数
	 */
	@ApiModelProperty(value = "处理缺陷数")
	private int hendleCount;
	/** 处理中缺陷数
	 */
	@ApiModelProperty(value = "处理中缺陷数")
	private int solvedCount;

	/**
	 * 未处理缺陷数
	 */
	@ApiModelProperty(value = "未处理缺陷数")
	private int unDisposedCount;

	/**
	 * 定论缺陷数
	 */
	@ApiModelProperty(value = "定论缺陷数")
	private int conclusionCount;

	/**
	 * 总缺陷集合
	 */
	@ApiModelProperty(value = "总缺陷集合")
	private List<OperPhenomenonVO> sunList;

	/**
	 * 甄别缺陷数集合
	 */
	@ApiModelProperty(value = "甄别缺陷数集合")
	private List<OperPhenomenonVO> screenedList;


	/**
	 * 甄别现象数集合
	 */
	@ApiModelProperty(value = "甄别现象数集合")
	private List<OperPhenomenonVO> screenedPhenomenonList;

	/**
	 * 处理集合
	 */
	@ApiModelProperty(value = "处理集合")
	private List<MainOperPhenomenonVo> hendleList;

	/**
	 * 处理集合
	 */
	@ApiModelProperty(value = "处理集合")
	private List<MainOperPhenomenonVo> solvedList;


	/**
	 * 定论集合
	 */
	@ApiModelProperty(value = "定论集合")
	private List<OperPhenomenonVO> conclusionList;

	/**
	 * 未处理集合
	 */
	@ApiModelProperty(value = "未处理集合")
	private List<OperPhenomenonVO> unDisposedList;

	/**
	 * 缺陷总数集合
	 */
	@ApiModelProperty(value = "缺陷总数集合")
	private List<OperDefectEntity> totalList;


}
