package com.selronix.vttv2.api.response;

import com.selronix.vttv2.api.remote.model.PostCategory;

import java.util.List;

/**
 * Response holding two PostCategory lists, selectedList and moreList, set through the constructor
 * or through setters.
 */
public class SelectCategoryResponse extends BaseResponse {


    private static final long serialVersionUID = 4115399421926766923L;

    
    
    public SelectCategoryResponse(List<PostCategory> selectedList,List<PostCategory> moreList){
        this.selectedList = selectedList;
        this.moreList = moreList;
    } 
    /**
     * Declaring the two-list constructor removes Java's implicit no-arg constructor, so this empty
     * one keeps plain construction possible.
     */
    public SelectCategoryResponse(){
    }
    
    /**
     * Package-private fields stored by reference; the constructor keeps the caller's lists, not
     * copies.
     */
    List<PostCategory> selectedList,moreList;


    public List<PostCategory> getSelectedList() {
        return selectedList;
    }
    public void setSelectedList(List<PostCategory> selectedList) {
        this.selectedList = selectedList;
    }
    public List<PostCategory> getMoreList() {
        return moreList;
    }
    public void setMoreList(List<PostCategory> moreList) {
        this.moreList = moreList;
    }
}
