// Stand-in for the Umeng share SDK's UMShareListener: the app passes none (null), so it needs no methods here.
package com.umeng.socialize;

public interface UMShareListener {
}
