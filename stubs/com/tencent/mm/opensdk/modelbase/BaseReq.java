// Stand-in for the WeChat open SDK (payment: WeChat's app can't be had here).
package com.tencent.mm.opensdk.modelbase;

/** A request handed to WeChat. */
public abstract class BaseReq {
}
