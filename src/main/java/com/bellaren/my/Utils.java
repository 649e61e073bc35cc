/*
 * Static helpers for sending messages to Unity, quitting the player, and storing a coin count in
 * SharedPreferences named after the package. The count is stored with each decimal digit d written
 * as ENCRYPT[d]. SaveCoin writes that form, and LoadCoins maps each symbol back to its index and
 * parses the digits.
 */
package com.bellaren.my;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.unity3d.player.UnityPlayer;

public class Utils {
	static private UnityPlayer mUnityPlayer;
	
	private static final String TYPE_GOLD="DUG";
	private static final String ENCRYPT[] = { "+","[","_","|",")","@","*","^","%","$" };
	
    static public void Init(UnityPlayer mUnityPlayer)
    {
    	Utils.mUnityPlayer=mUnityPlayer;
    }
 
    static public void CallUnity(String method,String data)
    {
    	System.out.println("给unity传递消息 方法 "+method+" 参数 "+data);
    	// Calls the given method on the GameObject named AndroidManager, with data as its string
    	// argument.
    	UnityPlayer.UnitySendMessage("AndroidManager", method, data);
    }
    
    static public void QuitApp()
    {
    	if(mUnityPlayer!=null)
    		mUnityPlayer.quit();
    }
    
    public static int LoadCoins(Context context){
    	// context must be an Activity, because it is cast to reach the Application's package name.
    	SharedPreferences settings=context.getSharedPreferences(((Activity)context).getApplication().getPackageName(),Context.MODE_PRIVATE);
    	
    	String gold="";
    	try{
    		gold = settings.getString(TYPE_GOLD,"");
    	}catch(Exception ex){
    		ex.printStackTrace();
    		gold=settings.getAll().get(TYPE_GOLD).toString();
    	}
    	
        int goldNum=0;
        String tempGold="";
        
        if(gold!=null && gold!="")
        {
        	int len=gold.length();
        	for(int i=0;i<len;i++)
        	{
        		String value=gold.substring(i,i+1);
	            // Characters not in ENCRYPT add no digit. For example, "_@" yields "25", which
	            // parses to 25.
	            for(int index=0;index<ENCRYPT.length;index++)
	            {
	            	if(ENCRYPT[index].equals(value))
	            	{
	            		tempGold+=index;
	            		break;
	            	}
	            }
        	}
        	goldNum=Integer.parseInt(tempGold);
        }
     
        return goldNum;
    }
    
    public static void SaveCoin(Context context,int num){
    	String tempGold=""+num;
    	int len=tempGold.length();
    	String gold="";
    	for(int i=0;i<len;i++)
    	{
    		// num must be non-negative, since a minus sign is not a digit and parseInt would
    		// throw. For example, 25 becomes "_@".
    		gold+=ENCRYPT[Integer.parseInt(tempGold.substring(i,i+1))];
    	}
    	
        SharedPreferences settings=context.getSharedPreferences(((Activity)context).getApplication().getPackageName(),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =settings.edit();
        editor.putString(TYPE_GOLD,gold);
        editor.commit();
    }
    
    public static void ClearSavedCoin(Context context)
    {
    	SaveCoin(context,0);
    }
    
    public static void AddCoins(Context context,int addValue) {
        // Zero and negative values are ignored, so this never lowers the stored count.
        if(addValue>0)
        {
            int coin=LoadCoins(context);
            coin+=addValue;
            SaveCoin(context,coin);
        }
    }
}
