/*
 * Sends one HTTP POST to the server's MobileUser/GetGame path on its own thread, carrying a user
 * login, game id and bar code as form fields. run builds the URL, encodes the fields, executes the
 * request and stores the whole response body as text in the public result field, which stays null
 * until that succeeds.
 */
package com.ralvitro.smarthistory.InternetThread;

import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class InternetThreadAddGame extends Thread {

/**
 * Assigned only as the last step of a successful run, so it is null before then and after any
 * failure.
 */
public String result;
	
	private int gameId;
	private String barCode;
	private String userLogin;

	public InternetThreadAddGame(String userLogin, int gameId, String barCode)
	{		
		this.userLogin = userLogin;
		this.gameId = gameId;
		this.barCode = barCode;		
	}
	
	@Override
	public void run()
	{
		
	// Every exception, including network and encoding failures, is logged here and leaves result
	// null; the client is shut down, with its connection, either way.
	HttpClient httpclient = new DefaultHttpClient();
	try
	{		
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("http")
	    .authority("quizserver.example")   
	    .appendPath("MobileUser")
	    .appendPath("GetGame");	   
	    
	    HttpPost httppost = new HttpPost(builder.build().toString());

	    // Add your data
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
        nameValuePairs.add(new BasicNameValuePair("userLogin", this.userLogin));
        nameValuePairs.add(new BasicNameValuePair("gameId", this.gameId + ""));
        nameValuePairs.add(new BasicNameValuePair("barCode", this.barCode));

        // The three pairs become a form-encoded body such as userLogin=u1&gameId=7&barCode=123;
        // the int gameId is turned into text by concatenating it with an empty string.
        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	    
	    HttpResponse response = httpclient.execute(httppost);	    
	    
        BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
        StringBuilder sb = new StringBuilder();
        String bufferedStrChunk = null;
        // readLine drops line terminators, so lines are joined directly: a body of lines "a" and
        // "b" is stored as "ab".
        while((bufferedStrChunk = reader.readLine()) != null){
            sb.append(bufferedStrChunk);
        }
         
 	    result = sb.toString();	  

	    // The finally block still runs after this return, so the client is shut down on success
	    // too.
	    return;
	}
	catch(Exception e)
	{
		Log.e("InternetThreadAddGame", e.toString());
	}
	finally
	{
		httpclient.getConnectionManager().shutdown();
	}
}
	
}
