/*
 * Serves organization data as JSON for the page: getAllData lists every row of OA2_ORGAN, and
 * getUserData lists the users linked to one organization whose state is not 2. Each handler builds
 * a SQL query and wraps it with a column list into a request string. It sends that string through
 * SysSocket.sendData and cuts the reply down to the text between its outer square brackets. It
 * then parses the rows into objects and writes them back as {"Rows":[...]}. getUserData reuses the
 * user parsing and serializing methods of UserManagementAction instead of this class's own.
 */
package com.telvazo.action;

import com.telvazo.model.Organization;
import dao.User;
import com.telvazo.tools.SysSocket;
import com.opensymphony.xwork2.ActionSupport;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.struts2.ServletActionContext;

public class OrganizationAction extends ActionSupport {
	private static final long serialVersionUID = 1L;
	/**
	 * Both objects are read from ServletActionContext when the action is constructed, so an
	 * instance only serves the request in progress at that moment.
	 */
	HttpServletRequest request=ServletActionContext.getRequest();//请求对象。为了向前台发送信息，响应对象。
	HttpServletResponse response=ServletActionContext.getResponse(); 
	/**
	 * Each handler assigns this before writing and closes it after writing, so it holds no writer
	 * between calls.
	 */
	PrintWriter out = null;
	
	//获取OA2_ORGAN表中的所有数据
	public void getAllData() throws IOException {
		//中文编码
		response.setContentType("text/html;charset=utf-8");
		out = response.getWriter();
		
		// The quoted names follow the same order as the select list; parsing later picks fields by
		// position, not by name.
		String strColumn = "'OG_IDENT','OG_MAIN','OG_NAME'";//为了能表中获取相应的值
		String strsql = "select OG_IDENT, OG_MAIN, OG_NAME from OA2_ORGAN";//查询sql语句
		String OutJson = "";//最终json
		String InXml = "[127.0.0.1].['tabl1'." + strColumn + "]=[# " + strsql + " ]";
		SysSocket ss = new SysSocket();
		OutJson = ss.sendData(InXml);
		// Keeps only what lies between the first "[" and the last "]", e.g. "x[{...}]y" becomes
		// "{...}", which jsonToList2 expects to be a JSON object.
		OutJson = OutJson.substring(OutJson.indexOf("[") + 1);//切割字符串
		OutJson = OutJson.substring(0, OutJson.lastIndexOf("]"));//切割字符串
		List<Organization> organizations = jsonToList2(OutJson);//把字符串json转换成集合list
		// Keys are matched to values by index in CovertToJson, so the third key "text" carries the
		// organization name.
		String[] columns={"OG_IDENT","OG_MAIN", "text"};
		String StrJson=CovertToJson("Rows",organizations,columns);//将集合list转换成字符串json，再从服务端发送到客户端
		out.write(StrJson);//返回到页面
		out.close();
	}
	
	//获取某个机构下未删除的用户数据
	public void getUserData() throws Exception{
		// 数据编码
		request.setCharacterEncoding("UTF-8");
		// A missing or non-numeric Id throws NumberFormatException here, before the response
		// writer is touched.
		int id=Integer.parseInt(request.getParameter("Id"));//获取机构的id
		//中文编码
		response.setContentType("text/html;charset=utf-8");
		out = response.getWriter();
		
		//为了能表中获取相应的值
		String strColumn ="'US_IDENT','US_DATE','US_NAME','US_CODE','US_STATE'";
		// CONVERT style 23 turns US_DATE into a date-only string, and the CASE replaces state
		// codes 0, 1 and 2 with text labels, so the client receives labels, not numbers.
		String strsql = new StringBuilder().append("select a.US_IDENT,CONVERT(varchar(100), a.US_DATE, 23)as 'US_DATE', a.US_NAME, a.US_CODE,")
											.append("case US_STATE when 0 then '正常' when 1 then '挂起' when 2 then '已删除' end as  'US_STATE' from OA2_USER a ")
											.append("left join OA2_OGUSER b on a.us_ident = b.userid ")
											.append("WHERE b.og_ident = ").append(id).append("and a.US_STATE <> 2 ")
											.append("ORDER BY US_IDENT").toString();
		String OutJson = "";//最终json
		String InXml = "[127.0.0.1].['tabl1'." + strColumn + "]=[# " + strsql + " ]";
		SysSocket ss = new SysSocket();
		OutJson = ss.sendData(InXml);
		OutJson = OutJson.substring(OutJson.indexOf("[") + 1);//切割字符串
		OutJson = OutJson.substring(0, OutJson.lastIndexOf("]"));//切割字符串
		
		// Used only for its parsing and JSON helpers, which expect the five user columns in the
		// order of strColumn.
		UserManagementAction userManagement = new UserManagementAction();
		List<User> users = userManagement.jsonToList2(OutJson);//把字符串json转换成集合list
		String[] columns={"US_IDENT","US_DATE","US_NAME", "US_CODE", "US_STATE"};
		String StrJson=userManagement.CovertToJson("Rows",users,columns);//将集合list转换成字符串json，再从服务端发送到客户端
		out.write(StrJson);//返回到页面
		out.close();
	}

	//字符串json转换成对象list并返回
	private List<Organization> jsonToList2(String jsondata){	
		//先去掉方括号去掉，使得字符串变成json格式
		JSONObject jo = JSONObject.fromObject(jsondata);
		// The reply nests three levels: "form" and then "obj" each hold a one-element array whose
		// outer characters are stripped before the inner object is parsed.
		String jsondataArrstr = jo.getString("form");
		jsondataArrstr = jsondataArrstr.substring(1, jsondataArrstr.length() - 1);
		
		jo = JSONObject.fromObject(jsondataArrstr);
		String jsonobjArr = jo.getString("obj");
		jsonobjArr = jsonobjArr.substring(1, jsonobjArr.length() - 1);
		
		jo = JSONObject.fromObject(jsonobjArr);
		String jsonvalueArr = jo.getString("value");
		List<Organization> dataList = new ArrayList<Organization>();//Organization的集合对象
				try {//如果真有多个值，再解析，不然会下标越界异常
					// For a value of [["1","0","Head"]] this leaves "1","0","Head"; an empty "[]"
					// has length 2, so substring throws and an empty list is returned.
					jsonvalueArr = jsonvalueArr.substring(2, jsonvalueArr.length() - 2);
				} catch (Exception ex) {
					return dataList;
				}
				
				if(jsonvalueArr.indexOf("],[")==-1){//只有一个值，因为 "],[" 代表着 多个值之间的分隔符，如果没有，代表只有一个值
					Organization organ = new Organization();
					// Splitting only on commas that are followed by a quote keeps commas that sit
					// inside a quoted value, e.g. "A,B" stays whole.
					String[] organarr = jsonvalueArr.split(",(?=\")");//将单个值按值之间的逗号（其后是引号）转换为一个个数据，依次存入数组中
					//机构属性依次赋值
					organ.setId(Integer.parseInt(geteffectivevalue(organarr[0])));
					organ.setMain(Integer.parseInt(geteffectivevalue(organarr[1])));
					organ.setName(geteffectivevalue(organarr[2]));
					dataList.add(organ);//集合中添加一个机构对象
					return dataList;
				}	
		//将多个值之间的分隔符 "],[" 替换为 ";"
		jsonvalueArr = jsonvalueArr.replace("],[", ";");
		//通过“；”，把多个值切割成一个个数据，每个数据当成一个整体，存入数组中
		String[]  datas = jsonvalueArr.split(";");
		
		for(String data:datas){
			Organization organ = new Organization();
			String[] organarr = data.split(",(?=\")");//将单个值按值之间的逗号（其后是引号）转换为一个个数据，依次存入数组中
			//机构属性依次赋值
			organ.setId(Integer.parseInt(geteffectivevalue(organarr[0])));
			organ.setMain(Integer.parseInt(geteffectivevalue(organarr[1])));
			organ.setName(geteffectivevalue(organarr[2]));
			dataList.add(organ);//集合中添加一个机构对象
		}
		return dataList;//将集合的对象返回
	}
	
	//对象list转换成字符串json并返回
	private String CovertToJson(String jsonName,List<Organization> organizations,String[] columns){
		StringBuilder json = new StringBuilder();
		json.append("");
		//有多个值
		if(organizations.size()>0){
			json.append("{\""+jsonName+"\":[");
			for(int i=0;i<organizations.size();i++){
				Organization organ = organizations.get(i);
				json.append("{");
				for(int j = 0;j < columns.length;j++){//将name和name的值封装到字符串json中
					String key = columns[j];
					String value = null;
					// Each column index picks its getter, so index 0 is the id, 1 is main and 2 is
					// the name; any index above 2 leaves the value null.
					switch(j){
					case 0:
						value = Integer.toString(organ.getId());
						break;
					case 1:
						value = Integer.toString(organ.getMain());
						break;
					case 2:
						value = organ.getName();
						break;
					default: break;	
					}
					// The value is placed between quotes exactly as it is, so for organization 1
					// under 0 named Head the row becomes
					// {"OG_IDENT":"1","OG_MAIN":"0","text":"Head"}.
					String keyvalue = new StringBuilder().append("\"").append(key).append("\"").append(":").append("\"").append(value).append("\"").toString();
					json.append(keyvalue);//添加键值对name:name的值
					if(j+1 < columns.length){//如果还有多个属性，键值对用逗号分隔
						json.append(",");
					}
				}
				json.append("}");//结束机构对象的解析
				if(i+1 < organizations.size()){//如果还有多个机构对象，用逗号分隔
					json.append(",");
				}
			}
			json.append("]}");
		}
		return json.toString();
	}
	
	//判断后台收到的数据
	public String geteffectivevalue(String value){
		//判断是否为空
		if(value.length()==2)
			return "";
		else
			//返回有效值(即去掉引号的值)
			return value.substring(1, value.length()-1);
	}

}
