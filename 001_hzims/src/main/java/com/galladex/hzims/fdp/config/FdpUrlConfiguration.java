/*
 * Holds remote endpoint addresses bound from properties under the url prefix, one String per
 * operation. Spring Boot creates the bean and fills each field through its setter, so callers
 * inject this component and read the getters. Any key absent from configuration leaves its field
 * null. Lombok's @Data generates only the members not already written by hand, such as equals,
 * hashCode and toString.
 */
package com.galladex.hzims.fdp.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties("url")
public class FdpUrlConfiguration {
   /**
    * Relaxed binding maps kebab-case keys onto these names, so url.submit-station-info reaches
    * submitStationInfo through setSubmitStationInfo.
    */
   private String getOutDatePredictModel;
   private String trainPredictModel;
   private String setDataLink;
   private String submitStationInfo;
   private String deleteStationInfo;
   private String getDevsetQuestion;
   private String getStationQuestion;
   private String submitDevsetAnswer;
   private String submitStationAnswer;
   private String generateGraphInstance;
   private String getInstanceAnswer;
   private String deleteInstanceAnswer;

	/**
	 * Fields whose names already begin with get receive a doubled prefix in their accessors, as
	 * getGetOutDatePredictModel here; the binder derives property names from accessor names, so
	 * renaming a setter changes which key it binds.
	 */
	public String getGetOutDatePredictModel() {
		return getOutDatePredictModel;
	}

	public String getTrainPredictModel() {
		return trainPredictModel;
	}

	public String getSetDataLink() {
		return setDataLink;
	}

	public String getSubmitStationInfo() {
		return submitStationInfo;
	}

	public String getDeleteStationInfo() {
		return deleteStationInfo;
	}

	public String getGetDevsetQuestion() {
		return getDevsetQuestion;
	}

	public String getGetStationQuestion() {
		return getStationQuestion;
	}

	public String getSubmitDevsetAnswer() {
		return submitDevsetAnswer;
	}

	public String getSubmitStationAnswer() {
		return submitStationAnswer;
	}

	public String getGenerateGraphInstance() {
		return generateGraphInstance;
	}

	public String getGetInstanceAnswer() {
		return getInstanceAnswer;
	}

	public String getDeleteInstanceAnswer() {
		return deleteInstanceAnswer;
	}

	/**
	 * Setters are the entry points the configuration binder calls; each stores its value as given,
	 * with no trimming or validation, and the matching getter returns it unchanged.
	 */
	public void setGetOutDatePredictModel(String getOutDatePredictModel) {
		this.getOutDatePredictModel = getOutDatePredictModel;
	}

	public void setTrainPredictModel(String trainPredictModel) {
		this.trainPredictModel = trainPredictModel;
	}

	public void setSetDataLink(String setDataLink) {
		this.setDataLink = setDataLink;
	}

	public void setSubmitStationInfo(String submitStationInfo) {
		this.submitStationInfo = submitStationInfo;
	}

	public void setDeleteStationInfo(String deleteStationInfo) {
		this.deleteStationInfo = deleteStationInfo;
	}

	public void setGetDevsetQuestion(String getDevsetQuestion) {
		this.getDevsetQuestion = getDevsetQuestion;
	}

	public void setGetStationQuestion(String getStationQuestion) {
		this.getStationQuestion = getStationQuestion;
	}

	public void setSubmitDevsetAnswer(String submitDevsetAnswer) {
		this.submitDevsetAnswer = submitDevsetAnswer;
	}

	public void setSubmitStationAnswer(String submitStationAnswer) {
		this.submitStationAnswer = submitStationAnswer;
	}

	public void setGenerateGraphInstance(String generateGraphInstance) {
		this.generateGraphInstance = generateGraphInstance;
	}

	public void setGetInstanceAnswer(String getInstanceAnswer) {
		this.getInstanceAnswer = getInstanceAnswer;
	}

	public void setDeleteInstanceAnswer(String deleteInstanceAnswer) {
		this.deleteInstanceAnswer = deleteInstanceAnswer;
	}
}
