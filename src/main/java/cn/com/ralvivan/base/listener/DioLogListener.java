/*
 * Callback interface whose single method receives an AlertDialog to act on.
 */
package cn.com.ralvivan.base.listener;

import android.support.v7.app.AlertDialog;

public interface DioLogListener {
	void doSomething(AlertDialog dialog);
}
