/*
 * Supplies one ExecutorService bean that runs work on a single thread.
 */
package com.galladex.hzims.message.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ThreadPoolConfig {

	@Bean
	public ExecutorService logExecutorService(){
		// Core and maximum size are both 1 and the queue is unbounded, so tasks run one at a time
		// in submission order.
		return new ThreadPoolExecutor(1,1,0, TimeUnit.MILLISECONDS,
			new LinkedBlockingQueue());
	}
}
