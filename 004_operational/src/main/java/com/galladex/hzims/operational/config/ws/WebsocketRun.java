/*
 * Thread subclass whose run only defers to Thread.run. It has just the default constructor, so no
 * target is set.
 */
package com.galladex.hzims.operational.config.ws;

/*
    websocket线程
  */
public class WebsocketRun extends Thread {

    @Override
    public void run() {
        super.run();
    }
}
