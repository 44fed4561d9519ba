/*
 * Single callback that delivers loaded ProgrammeData to the view.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.ProgrammeData;

public interface IProgrammeInterface extends MvpView {
	void success(ProgrammeData programmeData);
}
