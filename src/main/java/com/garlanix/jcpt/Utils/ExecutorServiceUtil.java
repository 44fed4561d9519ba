package com.garlanix.jcpt.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程执行与管理
 *
 */
public class ExecutorServiceUtil {
	
	/**
	 * ExecutorServiceUtil: a lazily created shared pool; the private constructor stores the new
	 * pool in the static field.
	 */
	private static ExecutorService executorService;

	public static ExecutorService getExecutorService() {
		if(executorService==null){
			new ExecutorServiceUtil();
		}
		return executorService;
	}

	private ExecutorServiceUtil(){
		// Runs 20 core threads; with up to 1024 tasks queued it adds extra threads up to 300,
		// ended at once when idle, and after that submit throws RejectedExecutionException.
		executorService = new ThreadPoolExecutor(20, 300, 0, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>(1024), new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						return new Thread(r);
					}
				}, new ThreadPoolExecutor.AbortPolicy());
	}
}
