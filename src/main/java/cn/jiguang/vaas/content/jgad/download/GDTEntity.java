/*
 * Serializable holder of a response with an int ret and a nested Data carrying clickid and dstlink
 * strings.
 */
package cn.jiguang.vaas.content.jgad.download;

import java.io.Serializable;

public class GDTEntity implements Serializable {
    Data data;
    int ret;

    public Data getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public class Data implements Serializable{

        String clickid;
        String dstlink;

        public String getClickid() {
            // A null clickid is replaced by empty text and stored, so after the first read the
            // field itself is no longer null; dstlink gets no such default.
            if (clickid == null) {
                clickid = "";
            }
            
            return clickid;
        }

        public String getDstlink() {
            return dstlink;
        }

        public void setClickid(String clickid) {
            this.clickid = clickid;
        }

        public void setDstlink(String dstlink) {
            this.dstlink = dstlink;
        }
    }
}
