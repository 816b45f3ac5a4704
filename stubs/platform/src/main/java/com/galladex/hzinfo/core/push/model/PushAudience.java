/*
 * Stand-in for the data platform's push model com.galladex.hzinfo.core.push.model.PushAudience, not served by any
 * registry: the receivers of a push, either everybody or lists of names per audience type.
 */
package com.galladex.hzinfo.core.push.model;

import com.galladex.hzinfo.core.push.enums.PushAudienceType;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 推送目标
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "PushAudience对象", description = "推送目标")
public class PushAudience implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "是否推送给全部用户")
	private boolean all;

	@ApiModelProperty(value = "各目标类型的接收者")
	private Map<PushAudienceType, List<String>> audience;

	public static Builder newBuilder() {
		return new Builder();
	}

	/**
	 * 推送目标构造器
	 */
	public static class Builder {

		private boolean all;

		private final Map<PushAudienceType, List<String>> audience = new EnumMap<>(PushAudienceType.class);

		public Builder setAll(boolean all) {
			this.all = all;
			return this;
		}

		public Builder addPushAudienceType(PushAudienceType type, List<String> values) {
			audience.computeIfAbsent(type, key -> new ArrayList<>()).addAll(values);
			return this;
		}

		public PushAudience build() {
			return new PushAudience(all, new EnumMap<>(audience));
		}

	}

}
