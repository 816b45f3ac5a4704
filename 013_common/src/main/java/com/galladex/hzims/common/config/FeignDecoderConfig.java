/*
 * Registers a Jackson module that wraps every scalar deserializer. An empty JSON object read where
 * a scalar is expected then becomes that type's null value instead of a parse error. The modifier
 * chooses which deserializers to wrap. The wrapper looks for {} and otherwise hands the parser to
 * the original deserializer.
 */
package com.galladex.hzims.common.config;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.deser.std.DelegatingDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import java.io.IOException;

/**
 * Feign 返回值解析：SpringBlade 的消息转换器把为空的 data 写成 {}，
 * 被调用方返回 R<Float>、R<String> 等且 data 为空时，调用方读回 null 而不是解析失败。
 */
@Configuration
public class FeignDecoderConfig {

	@Bean
	public Module emptyObjectAsNullModule() {
		SimpleModule module = new SimpleModule("emptyObjectAsNull");
		module.setDeserializerModifier(new BeanDeserializerModifier() {
			@Override
			public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription beanDesc, JsonDeserializer<?> deserializer) {
				// Only StdScalarDeserializer subclasses are wrapped; bean, collection and other
				// deserializers are returned unchanged.
				return deserializer instanceof StdScalarDeserializer ? new EmptyObjectAsNullDeserializer(deserializer) : deserializer;
			}
		});
		return module;
	}

	static class EmptyObjectAsNullDeserializer extends DelegatingDeserializer {

		EmptyObjectAsNullDeserializer(JsonDeserializer<?> delegate) {
			super(delegate);
		}

		@Override
		protected JsonDeserializer<?> newDelegatingInstance(JsonDeserializer<?> newDelegatee) {
			return new EmptyObjectAsNullDeserializer(newDelegatee);
		}

		@Override
		public Object deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
			// Thanks to short-circuit evaluation, nextToken runs only when the current token is
			// START_OBJECT. For {} the next token is END_OBJECT, so the null value is returned at
			// once.
			if (p.isExpectedStartObjectToken() && p.nextToken() == JsonToken.END_OBJECT) {
				return getNullValue(ctxt);
			}
			return super.deserialize(p, ctxt);
		}
	}
}
