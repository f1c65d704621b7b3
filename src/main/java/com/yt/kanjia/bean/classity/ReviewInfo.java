/*
 * Bean for one review message whose public capitalized fields also have matching getters and
 * setters, so callers can use either path.
 */
package com.yt.kanjia.bean.classity;

public class ReviewInfo {

	public int RowID;
	
	public int ReplyID;
	
	public String UserID;
	
	public String UserName;
	
	public String UserPic;
	
	public int MsgType;
	
	public String MsgContent;
	
	/**
	 * Kept as a plain string, so parsing or ordering times is left to callers.
	 */
	public String MsgTime;
	
	public int VidID;
	

	/**
	 * Each getter and setter only reads or assigns the field, with no validation or trimming.
	 */
	public String getUserID() {
		return UserID;
	}



	public void setUserID(String userID) {
		UserID = userID;
	}



	public String getMsgContent() {
		return MsgContent;
	}



	public void setMsgContent(String msgContent) {
		MsgContent = msgContent;
	}



	public String getMsgTime() {
		return MsgTime;
	}



	public void setMsgTime(String msgTime) {
		MsgTime = msgTime;
	}



	public int getRowID() {
		return RowID;
	}



	public void setRowID(int rowID) {
		RowID = rowID;
	}



	public int getVidID() {
		return VidID;
	}



	public void setVidID(int vidID) {
		VidID = vidID;
	}



	public int getMsgType() {
		return MsgType;
	}



	public void setMsgType(int msgType) {
		MsgType = msgType;
	}



	public int getReplyID() {
		return ReplyID;
	}



	public void setReplyID(int replyID) {
		ReplyID = replyID;
	}



	public String getUserPic() {
		return UserPic;
	}



	public void setUserPic(String userPic) {
		UserPic = userPic;
	}



	public String getUserName() {
		return UserName;
	}



	public void setUserName(String userName) {
		UserName = userName;
	}



	/**
	 * Sets nothing, so the int fields start at zero and the strings at null.
	 */
	public ReviewInfo() {
	}
	

}
