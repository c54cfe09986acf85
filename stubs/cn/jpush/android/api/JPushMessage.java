// Stand-in for the JPush SDK (cn.jpush.android), not the library: the result of an alias or tag operation.
package cn.jpush.android.api;

public class JPushMessage {
}
