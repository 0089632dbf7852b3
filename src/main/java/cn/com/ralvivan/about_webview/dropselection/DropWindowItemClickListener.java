package cn.com.ralvivan.about_webview.dropselection;

public interface DropWindowItemClickListener {
    /**
     * 底部弹出 窗口的  item点击回调
     *
     * @param itemData
     */
    void windowItemClickListener(Object itemData);


}
