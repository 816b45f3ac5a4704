/*
 * Acquires a lock and releases it only when the current Spring transaction completes, so other
 * threads wait until this transaction's data is committed or rolled back.
 */
package com.galladex.hzims.common.utils;

import java.util.concurrent.locks.Lock;

import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * 锁工具：锁持有至当前事务结束，事务内保存的数据提交后其他线程才能取得锁
 */
public class LockUtil {

    /**
     * 加锁，当前事务结束后才释放
     *
     * @param lock 锁
     */
    public static void lockUntilCompletion(Lock lock) {
        lock.lock();
        try {
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
                @Override
                public void afterCompletion(int status) {
                    // Runs after either commit or rollback.
                    lock.unlock();
                }
            });
        } catch (IllegalStateException e) {
            // Registration fails without active transaction synchronization, so release here or
            // the lock stays held forever.
            lock.unlock();
            throw e;
        }
    }
}
