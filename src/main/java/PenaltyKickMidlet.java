/*
 * Runs the penalty-kick game's lifecycle and the services its canvas calls: it builds the canvas
 * and three sound players, plays and stops them by index 0 to 2, and vibrates. It also keeps two
 * record stores. Record 1 of SCORE holds level as one int; getHighScores loads it, and verifyScore
 * or resetHighScore rewrites it. Record 1 of SETTING holds the setting bytes: setting[0] is a
 * sound level where 0 silences startPlayer, and setting[1] is 1 when vibration is on.
 */
import com.nokia.mid.ui.DeviceControl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Control;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class PenaltyKickMidlet extends MIDlet {
  Display disp;
  PenaltyKickCanvas canvas;
  public RecordStore rs;
  public int score=0;
  public int level;
  /**
   * getSettings replaces this array with the stored record, and setSettings writes it back whole.
   */
  public byte[] setting= new byte[2];
  public Image imgHome;
  public byte mode;
  public Player mp;
  public Player mp1;
  public Player mp2;
  public boolean hasVolumeControl=false;
  public PenaltyKickMidlet() {


    // Every step shares one try, so a failure leaves all later fields such as the players and
    // imgHome unset.
    try {
      canvas = new PenaltyKickCanvas(this, level);
      disp = Display.getDisplay(this);
      getSettings();
      InputStream is = getClass().getResourceAsStream("/penalty kick/powerra.mid") ;
      mp = Manager.createPlayer(is, "audio/midi");
      InputStream is1 = getClass().getResourceAsStream("/penalty kick/crowd.wav") ;
      mp1 = Manager.createPlayer(is1, "audio/x-wav");
      InputStream is2 = getClass().getResourceAsStream("/penalty kick/03.wav")  ;
      mp2  = Manager.createPlayer(is2, "audio/x-wav");
      imgHome=Image.createImage("/penalty kick/home-icon.png");
      checkVolumeControl();
      getHighScores();
    }
    catch (Exception e) {}

  }

  public void startApp() {
    // There is no current screen only on the first start; a resume keeps the shown screen, and
    // startThread runs in both cases.
    if (disp.getCurrent() == null) {
      if (canvas == null) {
        canvas = new PenaltyKickCanvas(this, level);
      }
      disp.setCurrent(canvas);
    }
    else {
      disp.setCurrent(disp.getCurrent());
    }
    canvas.startThread();
  }

  public void pauseApp() {

  }

  public void exit() {
    // Releases the canvas before the sounds; notifyDestroyed comes last because it tells the
    // platform the MIDlet has ended.
    if (canvas != null) {
      if(canvas.gameThread!=null) canvas.gameThread =null;
      canvas.clean();
      canvas = null;
    }
    cleanSound();
    destroyApp(true);
    notifyDestroyed();
  }

  public void destroyApp(boolean unconditional) {
    setSettings();
  }
  public void checkVolumeControl(){
           try {
                    Class.forName( "javax.microedition.media.control.VolumeControl" );
                    hasVolumeControl=true;
              } catch (Exception ex) {
                  System.out.println("volume controll error");
              }
  }
   public void startPlayer(int no){
    if(setting[0]>=1){
    try{

      VolumeControl vc=null;
      Control c[] =null;
       // A case rebuilds and prefetches its player only after stopPlayer has nulled it; the
       // started player's controls are then searched for volume.
       switch(no){
         case 0:{
           if (mp == null) {
             InputStream is = getClass().getResourceAsStream("/penalty kick/powerra.mid") ;
             mp  = Manager.createPlayer(is, "audio/midi");
             mp.prefetch();
           }
           mp.start();
           c= mp.getControls();

           break;
         }
         case 1:{
           if (mp1 == null) {
             InputStream is2 = getClass().getResourceAsStream("/penalty kick/crowd.wav")  ;
             mp1  = Manager.createPlayer(is2, "audio/x-wav");
             mp1.prefetch();
           }
           mp1.start();
           c=mp1.getControls();

           break;
         }
         case 2:{
           if (mp2 == null) {
             InputStream is2 = getClass().getResourceAsStream("/penalty kick/03.wav")  ;
             mp2  = Manager.createPlayer(is2, "audio/x-wav");
             mp2.prefetch();
           }
           mp2.start();
           c= mp2.getControls();

           break;
         }
       }

        if (c != null) {

            for (int i = 0; i < c.length; i++) {
                if (c[i] instanceof VolumeControl) {
                    vc = (VolumeControl) (c[i]);
                    break;
                }
            }

            if (vc != null) {
                 // The default setting[0] of 2 gives a level of 40 on the 0 to 100 scale.
                 vc.setLevel(setting[0]*20);

                vc = null;
             }

       }

     }
        catch (Exception e) {
       }}
     }


     public void stopPlayer(int no){
        try{
          switch(no){
            case 0:{
               if(mp!=null){
                 // Only a started player is stopped; every player is closed and dropped, and the
                 // null makes the next startPlayer create a new one.
                 if(mp.getState()==Player.STARTED){
                   mp .stop();
                 }
                 mp. close();
               }
               if(mp!=null) mp =null;
               break;
            }
            case 1:{
               if(mp1!=null){
                 if(mp1.getState()==Player.STARTED){
                   mp1 .stop();
                 }
                 mp1. close();
               }
               if(mp1!=null) mp1 =null;
               break;
            }
            case 2:{
               if(mp2!=null){
                 if(mp2.getState()==Player.STARTED){
                   mp2 .stop();
                 }
                 mp2. close();
               }
               if(mp2!=null) mp2 =null;
               break;
            }
         }
       }catch(Exception e){

       }}

       public void vibrate(){
       if(setting[1]==1){
        try {
      // Class.forName throws where the Nokia class is absent, which falls back to a 300 ms Display
      // vibration.
      Class.forName("com.nokia.mid.ui.DeviceControl");
               DeviceControl.startVibra(100, 1000);
      }
       catch (Exception ex) {
         disp.vibrate(300);
     }
    }}

  public void cleanSound(){
    stopPlayer(0);
    stopPlayer(1);
    stopPlayer(2);
  }
  public void verifyScore(int score){
        // Only a score above the stored level counts; it is capped at 4 and saved, so scores 5 and
        // 6 both store 4.
        if(score>level){
        level=score;
        if(level>=4) level=4;
        mode=1;
        setHighScore();
    }
  }

  public void getHighScores(){
        try{
          rs=RecordStore.openRecordStore("SCORE",true);
          // An empty store gets a record holding level 1, so record 1 exists before any setRecord
          // call; otherwise level is read from it.
          if(rs.getNumRecords() == 0){
            byte[] rec =null;
            ByteArrayOutputStream BA= new ByteArrayOutputStream(60);
            DataOutputStream DOS = new DataOutputStream(BA);
            level=1;
            DOS.writeInt(level);

            DOS.flush();
            DOS.close();
            rec = BA.toByteArray();
            rs.addRecord(rec,0,rec.length);
            BA.close();
          }else{
            byte []rec =null;
            rec=rs.getRecord(1);
            DataInputStream DIS=new DataInputStream(new ByteArrayInputStream(rec,0,rec.length));
            level=DIS.readInt();
            DIS.close();
          }
          rs.closeRecordStore();

        }catch(Exception ex){
        }
      }
      public void resetHighScore(){
        try{

          rs=RecordStore.openRecordStore("SCORE",true);
          byte [] rec=null;
          ByteArrayOutputStream BA=new ByteArrayOutputStream(60);
          DataOutputStream DOS=new DataOutputStream(BA);
          // Overwrites record 1 with level 1, the value a new store starts with.
          level=1;
           DOS.writeInt(level);
          DOS.flush();
          DOS.close();
          rec=BA.toByteArray();
          BA.close();
          rs.setRecord(1,rec,0,rec.length);
          rs.closeRecordStore();

        }catch(Exception ex){}
      }
    public void setHighScore(){
      try{

        rs=RecordStore.openRecordStore("SCORE",true);
        byte [] rec=null;
        ByteArrayOutputStream BA=new ByteArrayOutputStream(60);
        DataOutputStream DOS=new DataOutputStream(BA);
        // Writes the current level into record 1, which getHighScores created.
        DOS.writeInt(level);

        DOS.flush();
        DOS.close();
        rec=BA.toByteArray();
        BA.close();
        rs.setRecord(1,rec,0,rec.length);
        rs.closeRecordStore();
      }
      catch(Exception ex){}
    }
    public void getSettings(){
      try{
        rs=RecordStore.openRecordStore("SETTING",true);
        // A new store gets sound level 2 and vibration on, held in both the record and setting;
        // otherwise record 1 becomes the array.
        if(rs.getNumRecords() == 0){
          byte set[]={2,1};
          rs.addRecord(set,0,setting.length);
          setting[0]=2;
          setting[1]=1;
        }else{
          setting=rs.getRecord(1);
         }
        rs.closeRecordStore();
      }catch(Exception e){
      }
    }

  public void setSettings(){

    try{
      rs=RecordStore.openRecordStore("SETTING",true);
      // Overwrites record 1, which getSettings created on the first run.
      rs.setRecord(1,setting,0,setting.length);
      rs.closeRecordStore();
    }
    catch(Exception ex){
    }
  }
}
