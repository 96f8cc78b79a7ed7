package com.selronix.vttv2.api.response;

import com.selronix.vttv2.bean.TaskItemData;

import java.util.List;

/**
 * Response grouping TaskItemData into three lists, noviceTaskList, dayTaskList and sparkList, plus
 * a boolean oneCompleted.
 */
public class TaskResponse extends BaseResponse {
    
    /**
     * Primitive boolean, so it reads false when unset.
     */
    private boolean oneCompleted;
    
    /**
     * Package-private, unlike the other two lists, so code in the same package can read it
     * directly.
     */
    List<TaskItemData> noviceTaskList;
    private List<TaskItemData> dayTaskList;
    private List<TaskItemData> sparkList;
    /**
     * The getters return the stored list objects, not copies, and any list may be null until its
     * setter runs.
     */
    public List<TaskItemData> getNoviceTaskList() {
        return noviceTaskList;
    }

    public void setNoviceTaskList(List<TaskItemData> noviceTaskList) {
        this.noviceTaskList = noviceTaskList;
    }

    public List<TaskItemData> getDayTaskList() {
        return dayTaskList;
    }

    public void setDayTaskList(List<TaskItemData> dayTaskList) {
        this.dayTaskList = dayTaskList;
    }

    public boolean isOneCompleted() {
        return oneCompleted;
    }

    public void setOneCompleted(boolean oneCompleted) {
        this.oneCompleted = oneCompleted;
    }

    public List<TaskItemData> getSparkList() {
        return sparkList;
    }

    public void setSparkList(List<TaskItemData> sparkList) {
        this.sparkList = sparkList;
    }
}
