package cn.com.ralvivan.usercenter.ui.view.DatePickerView;

/**
 * Receives the month chosen in AlertView, written as "yyyy年M月" (e.g. "2018年5月", "2018年12月").
 */
public interface OnConfirmeListener {
    void result(String s);
}
