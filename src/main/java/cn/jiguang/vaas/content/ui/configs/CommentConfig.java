/*
 * Lists the comment display modes, each carrying an int code: all is 2, list is 1 and dismiss is
 * 0.
 */
package cn.jiguang.vaas.content.ui.configs;

/**
 * 类描述：评论配置
 */

public class CommentConfig {

    public enum CommentType{
        SHOW_COMMENT_ALL(2), SHOW_COMMENT_LIST(1), DISMISS_COMMENT(0);

        int value=0;

        CommentType(int value){
            this.value=value;
        }

        public int getValue(){
            return value;
        }
    }

}
