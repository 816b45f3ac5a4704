/*
 * Creates a Redis listener container. Once all singletons exist, it scans every bean type for
 * methods marked RedisMessageListener and subscribes each method to its channel. Each message body
 * is decoded as UTF-8 and passed through reflection as the method's single argument.
 */
package com.galladex.hzims.common.config;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.MethodIntrospector;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.listener.ChannelTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.util.ReflectionUtils;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Redis 消息监听容器：把标注了 {@link RedisMessageListener} 的 Bean 方法订阅到对应频道
 */
@Slf4j
@Configuration
public class RedisMessageListenerConfiguration {

	@Bean
	public RedisMessageListenerContainer redisMessageListenerContainer(RedisConnectionFactory connectionFactory) {
		RedisMessageListenerContainer container = new RedisMessageListenerContainer();
		container.setConnectionFactory(connectionFactory);
		return container;
	}

	@Bean
	public SmartInitializingSingleton redisMessageListenerRegistrar(ApplicationContext context, RedisMessageListenerContainer container) {
		// Runs after singleton instantiation, so every bean holding a listener method already
		// exists when getBean is called.
		return () -> {
			// The two false flags leave out non-singleton beans and avoid eager initialisation of
			// factory beans during the scan.
			for (String beanName : context.getBeanNamesForType(Object.class, false, false)) {
				Class<?> type = context.getType(beanName);
				// getType can return null when a bean's type cannot be determined; such beans are
				// skipped.
				if (type == null) {
					continue;
				}
				Map<Method, RedisMessageListener> methods = MethodIntrospector.selectMethods(type,
					(MethodIntrospector.MetadataLookup<RedisMessageListener>) method -> AnnotatedElementUtils.findMergedAnnotation(method, RedisMessageListener.class));
				methods.forEach((method, listener) -> {
					// Fetched only for beans that have annotated methods, so other beans are never
					// looked up here.
					Object bean = context.getBean(beanName);
					ReflectionUtils.makeAccessible(method);
					container.addMessageListener((message, pattern) -> {
						String body = new String(message.getBody(), StandardCharsets.UTF_8);
						try {
							// The method is called with exactly one String. If that call throws,
							// for example because the signature does not match, the error is only
							// logged and not rethrown, so the container keeps delivering messages.
							ReflectionUtils.invokeMethod(method, bean, body);
						} catch (Exception e) {
							log.error("频道[{}]消息处理失败：{}", listener.topic(), e.getMessage(), e);
						}
					}, new ChannelTopic(listener.topic()));
					log.info("订阅Redis频道[{}] -> {}.{}", listener.topic(), type.getSimpleName(), method.getName());
				});
			}
		};
	}

}
