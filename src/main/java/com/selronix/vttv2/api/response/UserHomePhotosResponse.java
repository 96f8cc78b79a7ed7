package com.selronix.vttv2.api.response;

import java.util.List;

/**
 * Plain bean, not a BaseResponse subclass, pairing an Integer photoNum with a list of preview
 * strings.
 */
public class UserHomePhotosResponse {
	
	/**
	 * Nothing keeps photoNum equal to photoPreviews.size(); the two are set independently.
	 */
	private Integer photoNum;
	private List<String> photoPreviews;
	
	
	
	public Integer getPhotoNum() {
		return photoNum;
	}
	public void setPhotoNum(Integer photoNum) {
		this.photoNum = photoNum;
	}
	public List<String> getPhotoPreviews() {
		return photoPreviews;
	}
	public void setPhotoPreviews(List<String> photoPreviews) {
		this.photoPreviews = photoPreviews;
	}

	
}
