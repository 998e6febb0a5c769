/*
 * Gson model for one top-level step of the site rules flow: a header and two reason texts, plus a
 * list of NextStepReasonsItem children that may nest further.
 */
package com.lorrovia.reddit.network.response.subredditabout.subredditrules;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SiteRulesFlowItem{

	@SerializedName("reasonText")
	private String reasonText;

	@SerializedName("nextStepHeader")
	private String nextStepHeader;

	@SerializedName("reasonTextToShow")
	private String reasonTextToShow;

	/**
	 * Root of this step's reason tree; each child can hold its own nextStepReasons, so the depth
	 * is set only by the JSON, and a null list means the step has no follow-up reasons.
	 */
	@SerializedName("nextStepReasons")
	private List<NextStepReasonsItem> nextStepReasons;

	public String getReasonText(){
		return reasonText;
	}

	public String getNextStepHeader(){
		return nextStepHeader;
	}

	public String getReasonTextToShow(){
		return reasonTextToShow;
	}

	public List<NextStepReasonsItem> getNextStepReasons(){
		return nextStepReasons;
	}

	public void setReasonText(String reasonText){
		this.reasonText = reasonText;
	}

	public void setNextStepHeader(String nextStepHeader){
		this.nextStepHeader = nextStepHeader;
	}

	public void setReasonTextToShow(String reasonTextToShow){
		this.reasonTextToShow = reasonTextToShow;
	}

	public void setNextStepReasons(List<NextStepReasonsItem> nextStepReasons){
		this.nextStepReasons = nextStepReasons;
	}
}
