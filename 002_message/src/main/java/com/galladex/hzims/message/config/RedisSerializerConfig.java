/*
 * Registers a protostuff-based RedisSerializer bean. Values are wrapped in BytesWrapper, so the
 * runtime schema of that one class can write and restore any value type without Serializable.
 */
package com.galladex.hzims.message.config;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtostuffIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.serializer.RedisSerializer;

/**
 * redis序列化配置：同BladeX以 protostuff 序列化redis值，
 * 缓存对象无需实现 Serializable（如用户离线时缓存的websocket消息 TextMessage）
 */
@Configuration
public class RedisSerializerConfig {

	@Bean
	public RedisSerializer<Object> redisSerializer() {
		return new ProtoStuffSerializer();
	}

	/**
	 * protostuff 序列化：以包装对象记录值的类型，反序列化时还原
	 */
	public static class ProtoStuffSerializer implements RedisSerializer<Object> {

		/**
		 * The schema is built once for the wrapper and reused in both directions.
		 */
		private static final Schema<BytesWrapper> SCHEMA = RuntimeSchema.getSchema(BytesWrapper.class);

		@Override
		public byte[] serialize(Object object) {
			// null is stored as an empty array, which deserialize turns back into null.
			if (object == null) {
				return new byte[0];
			}
			// A new buffer is allocated per call and cleared in finally, so no buffer is shared
			// between calls.
			LinkedBuffer buffer = LinkedBuffer.allocate(LinkedBuffer.DEFAULT_BUFFER_SIZE);
			try {
				return ProtostuffIOUtil.toByteArray(new BytesWrapper<>(object), SCHEMA, buffer);
			} finally {
				buffer.clear();
			}
		}

		@Override
		public Object deserialize(byte[] bytes) {
			if (bytes == null || bytes.length == 0) {
				return null;
			}
			BytesWrapper<Object> wrapper = SCHEMA.newMessage();
			ProtostuffIOUtil.mergeFrom(bytes, wrapper, SCHEMA);
			return wrapper.getValue();
		}
	}

	/**
	 * 序列化包装对象
	 */
	@Data
	@NoArgsConstructor
	@AllArgsConstructor
	public static class BytesWrapper<T> {

		private T value;

	}

}
