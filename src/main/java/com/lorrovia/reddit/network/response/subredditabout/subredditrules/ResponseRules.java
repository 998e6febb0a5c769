/*
 * Gson model for a rules reply: subreddit rule items, site rules as plain strings, and a flow of
 * SiteRulesFlowItem steps whose nested reasons form trees.
 */
package com.lorrovia.reddit.network.response.subredditabout.subredditrules;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.ResponseJson;

import java.util.List;

public class ResponseRules extends ResponseJson {

	/**
	 * Each of the three lists is null, not empty, when its key is missing, so callers must
	 * null-check before iterating.
	 */
	@SerializedName("site_rules_flow")
	private List<SiteRulesFlowItem> siteRulesFlow;

	@SerializedName("rules")
	private List<RulesItem> rules;

	@SerializedName("site_rules")
	private List<String> siteRules;

	public List<RulesItem> getRules(){
		return rules;
	}

	public List<String> getSiteRules(){
		return siteRules;
	}

	public List<SiteRulesFlowItem> getSiteRulesFlow() {
		return siteRulesFlow;
	}

	public void setRules(List<RulesItem> rules){
		this.rules = rules;
	}

	public void setSiteRules(List<String> siteRules){
		this.siteRules = siteRules;
	}

	public void setSiteRulesFlow(List<SiteRulesFlowItem> siteRulesFlow) {
		this.siteRulesFlow = siteRulesFlow;
	}

}
