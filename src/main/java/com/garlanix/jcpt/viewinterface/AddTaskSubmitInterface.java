/*
 * View callbacks for submitting a task: showResult gets AddTaskResultData, and upVideoResult gets
 * UploadVideoData from a video upload.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.AddTaskResultData;
import com.garlanix.jcpt.data.vo.UploadVideoData;

public interface AddTaskSubmitInterface extends MvpView {
	
	void showResult(AddTaskResultData result);

	void upVideoResult(UploadVideoData result);

}
