/*
 * Handles user records in OA2_USER for the page: listing, fetching by id, searching by name,
 * inserting, updating, deleting, and setting the state column to 1 or 0. Every handler builds a
 * SQL string and wraps it in a request string. Reads use the column-list form, and writes use the
 * sqlexecute form. The request is sent through SysSocket.sendData. Read replies are cut to their
 * outer brackets, parsed into User objects by jsonToList2, and written back by CovertToJson as
 * {"Rows":[...]}. Write handlers ignore the reply; some of them write a fixed success message to
 * the response and some write nothing. The shared field out is set inside each handler before it
 * is used.
 */
package com.telvazo.action;

import dao.User;
import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.tools.SysSocket;
import com.opensymphony.xwork2.ActionSupport;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;
import net.sf.json.util.JSONTokener;

import org.apache.struts2.ServletActionContext;

public class UserManagementAction extends ActionSupport {
	private static final long serialVersionUID = 1L;
	/**
	 * Taken from ServletActionContext at construction, so an instance created inside another
	 * action, as OrganizationAction does, sees the same request and response.
	 */
	HttpServletRequest request=ServletActionContext.getRequest();//请求对象。为了向前台发送信息，响应对象。
	HttpServletResponse response=ServletActionContext.getResponse(); 
	PrintWriter out = null;
	
	//获取USER表中未删除的所有数据
	public void getAllUserData() throws IOException {
		//中文编码
		response.setContentType("text/html;charset=utf-8");
		out = response.getWriter();
		//为了能表中获取相应的值
		String strColumn = "'US_IDENT','US_DATE','US_NAME','US_CODE','US_STATE'";
		//sql语句
		String strsql = "select US_IDENT,CONVERT(varchar(100), US_DATE, 23)as 'US_DATE',US_NAME,US_CODE,case US_STATE when 0 then '正常' when 1 then '挂起' when 2 then '已删除' end as  'US_STATE' from OA2_USER where US_STATE <> 2 ORDER BY US_IDENT";
		//最终json
		String OutJson = "";
		// Column names are listed in the select order because jsonToList2 and CovertToJson map
		// fields by position.
		String InXml = "[127.0.0.1].['tabl1'." + strColumn + "]=[# " + strsql + " ]";
		SysSocket ss = new SysSocket();
		OutJson = ss.sendData(InXml);
		// Keeps the text between the first "[" and the last "]", leaving the JSON object that
		// jsonToList2 parses.
		OutJson = OutJson.substring(OutJson.indexOf("[") + 1);//切割字符串
		OutJson = OutJson.substring(0, OutJson.lastIndexOf("]"));//切割字符串
		// Rows with US_STATE 2 are filtered out by the query, so this list holds only users in
		// state 0 or 1.
		List<User> users = jsonToList2(OutJson);//把字符串json转换成集合list
		String[] columns={"US_IDENT","US_DATE","US_NAME", "US_CODE", "US_STATE"};
		String StrJson=CovertToJson("Rows",users,columns);//将集合list转换成字符串json，再从服务端发送到客户端
		out.write(StrJson);//返回到页面
		out.close();
	}
	
	//根据id获取一个人的所有属性
	public void getOneUserData() throws IOException {
		//数据编码
		request.setCharacterEncoding("UTF-8");
		// Integer.parseInt throws on a missing or non-numeric Id before any output is written; the
		// parsed int is then concatenated into the query.
		int id=Integer.parseInt(request.getParameter("Id"));//获取id
		//中文编码
		response.setContentType("text/html;charset=utf-8");
		out = response.getWriter();
		//为了能表中获取相应的值
		String strColumn = "'US_IDENT','US_DATE','US_NAME','US_CODE','US_STATE'";
		//sql语句
		String strsql = "select US_IDENT,CONVERT(varchar(100), US_DATE, 23)as 'US_DATE',US_NAME,US_CODE,"
						+ "case US_STATE when 0 then '正常' when 1 then '挂起' when 2 then '已删除' end as  'US_STATE' "
						+ "from OA2_USER where US_IDENT = "+ id;
		//最终json
		String OutJson = "";
		// This query does not filter on state, so a user in state 2 is still returned by id.
		String InXml = "[127.0.0.1].['tabl1'." + strColumn + "]=[# " + strsql + " ]";
		SysSocket ss = new SysSocket();
		OutJson = ss.sendData(InXml);
		OutJson = OutJson.substring(OutJson.indexOf("[") + 1);//切割字符串
		OutJson = OutJson.substring(0, OutJson.lastIndexOf("]"));//切割字符串
		List<User> users = jsonToList2(OutJson);//把字符串json转换成集合list
		String[] columns={"US_IDENT","US_DATE","US_NAME", "US_CODE", "US_STATE"};
		String StrJson=CovertToJson("Rows",users,columns);//将集合list转换成字符串json，再从服务端发送到客户端
		out.write(StrJson);//返回到页面
		out.close();
	}
	
	//更新用户信息
	public void updateUser() throws Exception {
		//数据编码
		request.setCharacterEncoding("UTF-8");
		// All five parameters are copied into a User object only so that the SQL builder reads
		// them back through its getters.
		String userId=request.getParameter("userId");//获取id
		String userName=request.getParameter("userName");
		String loginName=request.getParameter("loginName");
		String status=request.getParameter("status");
		String date=request.getParameter("date");
		User user = new User();
		user.setUS_IDENT(userId);
		user.setUS_DATE(date);
		user.setUS_NAME(userName);
		user.setUS_STATE(status);
		user.setUS_CODE(loginName);
		//sql语句
		String strsql = new StringBuilder().append("update OA2_USER set ")
										   .append("US_IDENT='").append(user.getUS_IDENT()).append("'")
										   .append(", US_NAME=").append("'").append(escapeSql(user.getUS_NAME())).append("'")
										   .append(", US_DATE=").append("'").append(escapeSql(user.getUS_DATE())).append("'")
										   .append(", US_CODE=").append("'").append(escapeSql(user.getUS_CODE())).append("'")
										   .append(" where US_IDENT=").append(Integer.parseInt(user.getUS_IDENT())).toString();		
		// The update uses the sqlexecute form, and the reply is stored but not used; nothing is
		// written to the response.
		String InXml = "[127.0.0.1].sqlexecute( " + strsql + " )";
		System.out.println(InXml);//将要发送的信息打印到控制台
		String OutJson = "";
		SysSocket ss = new SysSocket();
		OutJson = ss.sendData(InXml);
	}
	
	//保存新增用户信息
	public void saveUser() throws Exception {
		//数据编码
		request.setCharacterEncoding("UTF-8");
		String userId=request.getParameter("userId");//获取id
		String userName=request.getParameter("userName");
		String loginName=request.getParameter("loginName");
		String status=request.getParameter("status");
		String date=request.getParameter("date");
		User user = new User();
		user.setUS_IDENT(userId);
		user.setUS_DATE(date);
		user.setUS_NAME(userName);
		// New users always start in state 0, which the select queries show as the first label of
		// the CASE.
		user.setUS_STATE("0");
		user.setUS_CODE(loginName);
		//sql语句
		String strsql = new StringBuilder().append("insert into OA2_USER(")
		 							       .append("US_IDENT, US_DATE, US_NAME, US_CODE, US_STATE")
		 							       .append(") values(").append("'").append(escapeSql(user.getUS_IDENT())).append("'")
		 							       .append(", ").append("'").append(escapeSql(user.getUS_DATE())).append("'")
		 							       .append(", ").append("'").append(escapeSql(user.getUS_NAME())).append("'")
		 							       .append(", ").append("'").append(escapeSql(user.getUS_CODE())).append("'")
		 							       .append(", ").append("'").append(user.getUS_STATE()).append("'")
		 							       .append(")").toString();
		// The values are inserted as quoted strings; each one except the fixed state goes through
		// escapeSql first.
		String InXml = "[127.0.0.1].sqlexecute( " + strsql + " )";
		System.out.println(InXml);//将要发送的信息打印到控制台
		String OutJson = "";
		SysSocket ss = new SysSocket();
		OutJson = ss.sendData(InXml);
	}
	
	//根据id删除对应的数据
	public void delOneUserData() {		
		// Reads Id before getWriter, so a bad Id throws before any writer is obtained.
		int id=Integer.parseInt(request.getParameter("Id"));//获取id

		// getWriter returns 1 when the response cannot supply a writer; the delete is skipped in
		// that case.
		if(getWriter()>0)
			return;
		//sql语句
		String strsql = "delete from OA2_USER where US_IDENT="+ id;
		// Removes the row itself rather than setting US_STATE to 2.
		String InXml = "[127.0.0.1].sqlexecute( " + strsql + " )";//真删	
		String OutJson = "";
		System.out.println(InXml);
		SysSocket ss = new SysSocket();
		OutJson = ss.sendData(InXml);
		// The success text is sent after the call whatever SysSocket returns.
		String StrJson="{'success':"+"'删除用户成功！'}";//封装到字符串Json
		out.write(StrJson);//返回到前台页面
		out.close();
	}
	
	
	//根据姓名查询对应的数据
	public void searchUserData() throws Exception {
		//数据编码
		request.setCharacterEncoding("UTF-8");
		String userName=request.getParameter("userName");//获取姓名
		//中文编码
		response.setContentType("text/html;charset=utf-8");
		// This search does not filter on US_STATE, so users in state 2 also match.
		out = response.getWriter();
		//为了能表中获取相应的值
		String strColumn = "'US_IDENT','US_DATE','US_NAME','US_CODE','US_STATE'";
		//sql语句
		String strsql = "select US_IDENT,CONVERT(varchar(100), US_DATE, 23)as 'US_DATE',US_NAME,US_CODE,"
						+ "case US_STATE when 0 then '正常' when 1 then '挂起' when 2 then '已删除' end as  'US_STATE' "
						+ "from OA2_USER where US_NAME = '"+ escapeSql(userName) +"'";
		//最终json
		String OutJson = "";
		String InXml = "[127.0.0.1].['tabl1'." + strColumn + "]=[# " + strsql + " ]";
		SysSocket ss = new SysSocket();
		OutJson = ss.sendData(InXml);
		OutJson = OutJson.substring(OutJson.indexOf("[") + 1);//切割字符串
		OutJson = OutJson.substring(0, OutJson.lastIndexOf("]"));//切割字符串
		List<User> users = jsonToList2(OutJson);//把字符串json转换成集合list
		String[] columns={"US_IDENT","US_DATE","US_NAME", "US_CODE", "US_STATE"};
		String StrJson=CovertToJson("Rows",users,columns);//将集合list转换成字符串json，再从服务端发送到客户端
		out.write(StrJson);//返回到页面
		out.close();
	}
	
	//挂起对应的用户
	public void changeUserState() throws Exception {		
		//数据编码
		request.setCharacterEncoding("UTF-8");
		int id=Integer.parseInt(request.getParameter("Id"));//获取id
		//中文编码
		response.setContentType("text/html;charset=utf-8");
		out = response.getWriter();
		//sql语句
		String strsql = "update OA2_USER set US_STATE='1' where US_IDENT="+ id;
		// Sets US_STATE to 1, the second label of the CASE; dataActivation sets it back to 0.
		String InXml = "[127.0.0.1].sqlexecute( " + strsql + " )";
		System.out.println(InXml);
		String OutJson = "";
		SysSocket ss = new SysSocket();
		OutJson = ss.sendData(InXml);
		String StrJson="{'success':"+"'挂起执行成功！'}";//封装到字符串Json
		out.write(StrJson);//返回到前台页面
		out.close();
	}
	
	//激活对应的用户
	public void dataActivation() throws Exception {		
		//数据编码
		request.setCharacterEncoding("UTF-8");
		// Same flow as changeUserState, but it writes 0 to US_STATE.
		int id=Integer.parseInt(request.getParameter("Id"));//获取id
		//中文编码
		response.setContentType("text/html;charset=utf-8");
		out = response.getWriter();
		//sql语句
		String strsql = "update OA2_USER set US_STATE='0' where US_IDENT="+ id;
		String InXml = "[127.0.0.1].sqlexecute( " + strsql + " )";
		System.out.println(InXml);
		String OutJson = "";
		SysSocket ss = new SysSocket();
		OutJson = ss.sendData(InXml);
		String StrJson="{'success':"+"'激活执行成功！'}";//封装到字符串Json
		out.write(StrJson);//返回到前台页面
		out.close();
	}
	
	//获取PrintWriter对象
	private int getWriter(){
		//中文编码
		response.setCharacterEncoding("utf-8");
		// Sets only the character encoding, not the content type, before obtaining the writer.
		try {
			out = response.getWriter();
		} catch (IOException e) {
			e.printStackTrace();
			// Returns 1 on failure so the caller can stop, and returns 0 on success with out
			// assigned.
			return 1;
		}
		return 0;
		
	}
	
	//转义字符串中的单引号，防止拼接sql时被注入
	private String escapeSql(String value){
		// Doubles each single quote so a value stays inside its quoted literal, e.g. O'Neil
		// becomes O''Neil; null stays null and StringBuilder then appends it as the text null.
		return value == null ? null : value.replace("'", "''");
	}
	
	//字符串json转换成对象list并返回
	public List<User> jsonToList2(String jsondata){
						
		//先去掉方括号去掉，使得字符串变成json格式
		JSONObject jo = JSONObject.fromObject(jsondata);
		// The reply nests "form", then "obj", then "value"; each of the first two holds a
		// one-element array whose outer characters are removed before parsing the inner object.
		String jsondataArrstr = jo.getString("form");
		jsondataArrstr = jsondataArrstr.substring(1, jsondataArrstr.length() - 1);
				
		jo = JSONObject.fromObject(jsondataArrstr);
		String jsonobjArr = jo.getString("obj");
		jsonobjArr = jsonobjArr.substring(1, jsonobjArr.length() - 1);
				
		jo = JSONObject.fromObject(jsonobjArr);
		String jsonvalueArr = jo.getString("value");
		List<User> dataList = new ArrayList<User>();//User的集合对象
		try {//如果真有多个值，再解析，不然会下标越界异常
			// [["5","2020-01-01","Ann","ann","X"]] leaves the inner row text; an empty "[]" is too
			// short for substring, which throws, and the method returns an empty list.
			jsonvalueArr = jsonvalueArr.substring(2, jsonvalueArr.length() - 2);
		} catch (Exception ex) {
			return dataList;
		}
			
		// Without a "],[" separator the value holds one row, so it is parsed directly.
		if(jsonvalueArr.indexOf("],[")==-1){//只有一个值，因为 "],[" 代表着 多个值之间的分隔符，如果没有，代表只有一个值
			User user = new User();
			// Splits on commas followed by a quote; each of the five parts is then passed to
			// geteffectivevalue, which removes the quotes and decodes the escapes.
			String[] userarr = jsonvalueArr.split(",(?=\")");//将单个值按值之间的逗号（其后是引号）转换为一个个数据，依次存入数组中
			//用户属性依次赋值
			user.setUS_IDENT(geteffectivevalue(userarr[0]));
			user.setUS_DATE(geteffectivevalue(userarr[1]));
			user.setUS_NAME(geteffectivevalue(userarr[2]));
			user.setUS_CODE(geteffectivevalue(userarr[3]));
			user.setUS_STATE(geteffectivevalue(userarr[4]));
			dataList.add(user);//集合中添加一个用户对象
			return dataList;
		}	
		//将多个值之间的分隔符 "],[" 替换为 ";"
		jsonvalueArr = jsonvalueArr.replace("],[", ";");
		//通过“；”，把多个值切割成一个个数据，每个数据当成一个整体，存入数组中
		String[]  datas = jsonvalueArr.split(";");
		
		// A row with fewer than five parts throws ArrayIndexOutOfBoundsException, which aborts the
		// whole list.
		for(String data:datas){
			User user = new User();
			String[] userarr = data.split(",(?=\")");//将单个值按值之间的逗号（其后是引号）转换为一个个数据，依次存入数组中
			//用户属性依次赋值
			user.setUS_IDENT(geteffectivevalue(userarr[0]));
			user.setUS_DATE(geteffectivevalue(userarr[1]));
			user.setUS_NAME(geteffectivevalue(userarr[2]));
			user.setUS_CODE(geteffectivevalue(userarr[3]));
			user.setUS_STATE(geteffectivevalue(userarr[4]));
			dataList.add(user);//集合中添加一个用户对象
		}
		return dataList;//将集合的对象返回
				
	}
		
	//对象list转换成字符串json并返回
	public String CovertToJson(String jsonName, List<User> table, String[] columns){
		StringBuilder json = new StringBuilder();
		json.append("");
		//有多个值
		if(table.size()>0){
			// An empty table skips this block and returns an empty string.
			json.append("{\""+jsonName+"\":[");
			for(int i=0;i<table.size();i++){
				User user = table.get(i);
				json.append("{");
				for(int j = 0;j < columns.length;j++){//将name和name的值封装到字符串json中
					String key = columns[j];
					String value = null;
					// Each column index picks its getter: 0 identifier, 1 date, 2 name, 3 code, 4
					// state, so columns must list keys in that order.
					switch(j){
					case 0:
						value = user.getUS_IDENT();
						break;
					case 1:
						value = user.getUS_DATE();
						break;
					case 2:
						value = user.getUS_NAME();
						break;
					case 3:
						value = user.getUS_CODE();
						break;
					case 4:
						value = user.getUS_STATE();
						break;
					default: break;	
					}
					// Each value passes through CommonServer.json before it is wrapped in quotes,
					// giving pairs like "US_NAME":"Ann".
					String keyvalue = new StringBuilder().append("\"").append(key).append("\"").append(":").append("\"").append(CommonServer.json(value)).append("\"").toString();
					json.append(keyvalue);//添加键值对name:name的值
					if(j+1 < columns.length){//如果还有多个属性，键值对用逗号分隔
						json.append(",");
					}
				}
				json.append("}");//结束用户对象的解析
				if(i+1 < table.size()){//如果还有多个用户对象，用逗号分隔
					json.append(",");
				}
			}
			json.append("]");//结束用户集合的解析
			json.append("}");
		}
		return json.toString();
	}
		
	//判断后台收到的数据
	public String geteffectivevalue(String value){
		//判断是否为空
		if(value.length()==2)
			return "";
		else
			//返回有效值(即去掉引号、还原转义的值)
			return new JSONTokener(value).nextValue().toString();
	}

	
}
