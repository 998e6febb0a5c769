/*
 * Gson model for one node in a nested tree of reason steps. Each node carries display texts,
 * complaint page details and boolean flags. Its nextStepReasons list holds child nodes of this
 * same type, so one class describes the tree at every depth.
 */
package com.lorrovia.reddit.network.response.subredditabout.subredditrules;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NextStepReasonsItem {

	/**
	 * A boolean key absent from the JSON leaves this false, and the same goes for the other
	 * boolean flags in this class.
	 */
	@SerializedName("fileComplaint")
	private boolean fileComplaint;

	/**
	 * reasonText and reasonTextToShow are read from separate keys, so either may be null on its
	 * own when the JSON omits it.
	 */
	@SerializedName("reasonText")
	private String reasonText;

	/**
	 * The complaint page title, URL, button text and prompt are copied straight from the JSON and
	 * are null wherever their keys are missing.
	 */
	@SerializedName("complaintPageTitle")
	private String complaintPageTitle;

	@SerializedName("complaintUrl")
	private String complaintUrl;

	@SerializedName("complaintButtonText")
	private String complaintButtonText;

	/**
	 * canSpecifyUsernames and oneUsername are independent flags from separate keys; nothing here
	 * ties one to the other.
	 */
	@SerializedName("canSpecifyUsernames")
	private boolean canSpecifyUsernames;

	@SerializedName("nextStepHeader")
	private String nextStepHeader;

	@SerializedName("oneUsername")
	private boolean oneUsername;

	@SerializedName("reasonTextToShow")
	private String reasonTextToShow;

	@SerializedName("requestCrisisSupport")
	private boolean requestCrisisSupport;

	@SerializedName("complaintPrompt")
	private String complaintPrompt;

	@SerializedName("usernamesInputTitle")
	private String usernamesInputTitle;

	/**
	 * Recursive children; a null or an empty list marks a leaf, so code walking the tree must
	 * check for both before descending.
	 */
	@SerializedName("nextStepReasons")
	private List<NextStepReasonsItem> nextStepReasons;

	public boolean isFileComplaint(){
		return fileComplaint;
	}

	public String getReasonText(){
		return reasonText;
	}

	public String getComplaintPageTitle(){
		return complaintPageTitle;
	}

	public String getComplaintUrl(){
		return complaintUrl;
	}

	public String getComplaintButtonText(){
		return complaintButtonText;
	}

	public boolean isCanSpecifyUsernames(){
		return canSpecifyUsernames;
	}

	public String getNextStepHeader(){
		return nextStepHeader;
	}

	public boolean isOneUsername(){
		return oneUsername;
	}

	public String getReasonTextToShow(){
		return reasonTextToShow;
	}

	public boolean isRequestCrisisSupport(){
		return requestCrisisSupport;
	}

	public String getComplaintPrompt(){
		return complaintPrompt;
	}

	public String getUsernamesInputTitle(){
		return usernamesInputTitle;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this node's children.
	 */
	public List<NextStepReasonsItem> getNextStepReasons(){
		return nextStepReasons;
	}

	public void setFileComplaint(boolean fileComplaint){
		this.fileComplaint = fileComplaint;
	}

	public void setReasonText(String reasonText){
		this.reasonText = reasonText;
	}

	public void setComplaintPageTitle(String complaintPageTitle){
		this.complaintPageTitle = complaintPageTitle;
	}

	public void setComplaintUrl(String complaintUrl){
		this.complaintUrl = complaintUrl;
	}

	public void setComplaintButtonText(String complaintButtonText){
		this.complaintButtonText = complaintButtonText;
	}

	public void setCanSpecifyUsernames(boolean canSpecifyUsernames){
		this.canSpecifyUsernames = canSpecifyUsernames;
	}

	public void setNextStepHeader(String nextStepHeader){
		this.nextStepHeader = nextStepHeader;
	}

	public void setOneUsername(boolean oneUsername){
		this.oneUsername = oneUsername;
	}

	public void setReasonTextToShow(String reasonTextToShow){
		this.reasonTextToShow = reasonTextToShow;
	}

	public void setRequestCrisisSupport(boolean requestCrisisSupport){
		this.requestCrisisSupport = requestCrisisSupport;
	}

	public void setComplaintPrompt(String complaintPrompt){
		this.complaintPrompt = complaintPrompt;
	}

	public void setUsernamesInputTitle(String usernamesInputTitle){
		this.usernamesInputTitle = usernamesInputTitle;
	}

	/**
	 * Replaces the whole child list; passing null turns this node into a leaf.
	 */
	public void setNextStepReasons(List<NextStepReasonsItem> nextStepReasons){
		this.nextStepReasons = nextStepReasons;
	}
}
