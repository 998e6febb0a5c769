package com.lorrovia.reddit.network.response.subredditabout.subredditrules;

import a5.c_2;

import java.util.List;

/**
 * One step in a nested flow. Each item can hold further items of the same type under
 * nextStepReasons, so the structure is a tree of any depth. Code that walks it must stop at a null
 * or empty list.
 */
public class NextStepReasonsItem {

	/**
	 * Every boolean flag here is a primitive, so a missing key reads as false and cannot be told
	 * apart from an explicit false.
	 */
	@c_2("fileComplaint")
	private boolean fileComplaint;

	@c_2("reasonText")
	private String reasonText;

	@c_2("complaintPageTitle")
	private String complaintPageTitle;

	@c_2("complaintUrl")
	private String complaintUrl;

	@c_2("complaintButtonText")
	private String complaintButtonText;

	@c_2("canSpecifyUsernames")
	private boolean canSpecifyUsernames;

	@c_2("nextStepHeader")
	private String nextStepHeader;

	@c_2("oneUsername")
	private boolean oneUsername;

	@c_2("reasonTextToShow")
	private String reasonTextToShow;

	@c_2("requestCrisisSupport")
	private boolean requestCrisisSupport;

	@c_2("complaintPrompt")
	private String complaintPrompt;

	@c_2("usernamesInputTitle")
	private String usernamesInputTitle;

	/**
	 * Same type as the enclosing class, which is what makes the nesting recursive. Null at a leaf
	 * unless it is set.
	 */
	@c_2("nextStepReasons")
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

	public void setNextStepReasons(List<NextStepReasonsItem> nextStepReasons){
		this.nextStepReasons = nextStepReasons;
	}
}
