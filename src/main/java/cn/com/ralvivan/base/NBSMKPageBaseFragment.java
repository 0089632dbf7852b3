/*
 * Abstract fragment base that adds nothing to PageBaseFragment beyond an explicit no-argument
 * constructor.
 */
package cn.com.ralvivan.base;

public abstract class NBSMKPageBaseFragment extends PageBaseFragment {


    public NBSMKPageBaseFragment() {
    }


}
