/*
 * Serializable container for buffering reports: a list of items, each with a time, a state
 * starting at 0, and urls, which ReportManager.reportBuffer sends item by item once that item's
 * time has passed.
 */
package cn.jiguang.vaas.content.jgad.report;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BufferData implements Serializable {
    List<BufferItem> buffers;

    /**
     * Creates and stores an empty list on first access, so callers always get a non-null list and
     * anything they add to it is kept.
     */
    public List<BufferItem> getBuffers() {
        if (buffers == null) {
            buffers = new ArrayList<>();
        }
        return buffers;
    }

    public void setBuffers(List<BufferItem> buffers) {
        this.buffers = buffers;
    }

    public static class BufferItem implements Serializable {
        int time;
        int state = 0;
        List<String> urls;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }

        public List<String> getUrls() {
            if (urls == null) {
                urls = new ArrayList<>();
            }
            return urls;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }
}
