/*
 * Carries the settings of one HTTP call: method, URL, callback, result type, JSON parser, context,
 * params and two opaque tags. These are assembled through the nested Builder. The constructor
 * copies each builder field and pushes the builder's JSON parser and type reference into the
 * callback, so the callback is configured before the request is used. After construction the
 * setters change only this object's fields and never reach the callback.
 */
package com.beltetor.solo.utils;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.utils.JSONParser;

public class OkHttpRequest {
	private String method;
	private String url;
	private TypeReference typeReference;
	private OkHttpRequestCallBack<?> requestCallBack;
	private JSONParser jsonParser;
	private Context context;

	private Object cancelTag;
	private Object params;
	private Object userTag;

	public OkHttpRequest(Builder builder) {
		this.method = builder.method;
		this.url = builder.url;
		this.requestCallBack = builder.requestCallBack;
		this.typeReference = builder.typeReference;
		this.jsonParser = builder.jsonParser;
		this.context = builder.context;
		this.cancelTag = builder.cancelTag;
		this.params = builder.params;
		this.userTag = builder.userTag;

		// Each push happens only when both the callback and the value are non-null. An unset
		// parser or type therefore leaves the callback's own setting untouched.
		if (builder.requestCallBack != null && builder.jsonParser != null) {
			requestCallBack.setJsonParser(builder.jsonParser);
		}

		if (builder.requestCallBack != null && builder.typeReference != null) {
			requestCallBack.setTypeReference(builder.typeReference);
		}
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public OkHttpRequestCallBack<?> getRequestCallBack() {
		return requestCallBack;
	}

	/**
	 * Swapping the callback here does not copy jsonParser or typeReference into the new one; that
	 * wiring happens only in the constructor.
	 */
	public void setRequestCallBack(OkHttpRequestCallBack<?> requestCallBack) {
		this.requestCallBack = requestCallBack;
	}

	public TypeReference getTypeReference() {
		return typeReference;
	}

	/**
	 * Does not update the callback's type reference.
	 */
	public void setTypeReference(TypeReference typeReference) {
		this.typeReference = typeReference;
	}

	public Object getCancelTag() {
		return cancelTag;
	}

	public void setCancelTag(Object cancelTag) {
		this.cancelTag = cancelTag;
	}

	public JSONParser getJsonParser() {
		return jsonParser;
	}

	/**
	 * Does not update the callback's JSON parser.
	 */
	public void setJsonParser(JSONParser jsonParser) {
		this.jsonParser = jsonParser;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Object getParams() {
		return params;
	}

	public void setParams(Object params) {
		this.params = params;
	}

	public Object getUserTag() {
		return userTag;
	}

	public void setUserTag(Object userTag) {
		this.userTag = userTag;
	}

	/**
	 * Each setter returns the same builder for chaining, and unset fields stay null. Calling build
	 * more than once yields separate requests that share the same callback object, and each call
	 * pushes the parser and type into it again.
	 */
	public static class Builder {
		private String method;
		private String url;
		private TypeReference typeReference;
		private OkHttpRequestCallBack<?> requestCallBack;
		private JSONParser jsonParser;
		private Context context;

		private Object cancelTag;
		private Object params;
		private Object userTag;

		public Builder() {
		}

		public Builder setMethod(String method) {
			this.method = method;
			return this;
		}

		public Builder setUrl(String url) {
			this.url = url;
			return this;
		}

		public Builder setRequestCallBack(OkHttpRequestCallBack<?> requestCallBack) {
			this.requestCallBack = requestCallBack;
			return this;
		}

		public Builder setTypeReference(TypeReference typeReference) {
			this.typeReference = typeReference;
			return this;
		}

		public Builder setCancelTag(Object cancelTag) {
			this.cancelTag = cancelTag;
			return this;
		}

		public Builder setJsonParser(JSONParser jsonParser) {
			this.jsonParser = jsonParser;
			return this;
		}

		public Builder setContext(Context context) {
			this.context = context;
			return this;
		}

		public Builder setParams(Object params) {
			this.params = params;
			return this;
		}

		public Builder setUserTag(Object userTag) {
			this.userTag = userTag;
			return this;
		}

		public OkHttpRequest build() {
			return new OkHttpRequest(this);
		}
	}
}
