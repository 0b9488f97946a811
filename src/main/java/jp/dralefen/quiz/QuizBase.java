/*
 * Top-level quiz unit that owns the main menu, editor, player and XML sub-units and drives them
 * through Jp command strings. The constructor registers the player and XML objects in the unit
 * detail. doAction, which must run before newEdit or loadEdit, reads the unit's Jp path into the
 * static MyJpPath, builds strFullJp, registers the sub-units, can autostart play from a file
 * argument, and shows the menu. Parsed documents come back from the xml sub-unit through xmlLoad
 * or xmlEdit and go to the edit frame, while fileDir, strFileName and nowJFrame carry the last
 * folder, file name and dialog parent between calls.
 */
package jp.dralefen.quiz;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import jp.common.UnitBaseCtrl;
import jp.common.UnitDetailBean;
import jp.dralefen.kagura.xml.domio;
import jp.dralefen.kagura.xml.xml;

public class QuizBase extends UnitBaseCtrl{
    

    

	//変数
	private static UnitDetailBean myUdb;
	/**
	 * Checked at the top of doAction, which returns at once when it is true; close resets it to
	 * false.
	 */
	protected static boolean blnBoot = false;

	//制御フレーム
    private QuizMainManuFrame thisBootFrame;
    private QuizEditFrame thisEditFrame;
    private play thisPlay;
    
    //こいつと被っていればあうとなんですけど
    public static String MyJpPath = "";
    //正式な仮想パスの変数
    public String strFullJp = "";

    
    //ファイル保存・参照用の変数
    private File fileDir = null;
    //最後に読み込んで(書き込み)したパス
    private File fileNow = null;
    //最後に読み込んで(書き込み)したファイル名
    private String strFileName = "quiz.xml";

    //XML入出力用サブユニット
    private xml thisXmlIo;

    //このクラス上のFrame
    QuizBaseFrame nowJFrame = null;

	//エントリポイントコンストラクタ
	public QuizBase(){

		super();
		//UnitNameの設定必須!!!

		myUdb = this.getUnitDetail();
		
		myUdb.setString("UnitName","quiz");
		myUdb.setString("version","1.1.0");
				
		
		thisBootFrame = new QuizMainManuFrame();
		thisEditFrame = new QuizEditFrame();
		thisPlay = new play();
		thisXmlIo = new xml();
		
		//サブユニットの登録
		myUdb.set("playunit",thisPlay);
		// The keys 'playunit' and 'xmlio' are the names doAction later passes to
		// jp.common.setSubUnit as 'play' and 'xml'.
		myUdb.set("xmlio",thisXmlIo);
		
    }
    
    
//----------------------------------------
//Methods
    
	/**
	 * ユニットで処理を行う場合は記述する
	 * */
    public void doAction(){

    	if(blnBoot)return;

    	// The values read below, MyJpPath and boot.args, come from this unit detail.
    	myUdb = this.getUnitDetail();
    	
    	MyJpPath = myUdb.getString("MyJpPath");

    	
		//バージョンテスト
		JpCommandRunning(new StringBuffer().append("jp.common.setReply('version','jp.").append(getMyJpPath()).append("','JpVersion');").toString());
		// The setReply command above names JpVersion as the reply key, and showVersion reads that
		// key back through getString.
		JpCommandRunning("jp.common.getString('version');");
    	thisBootFrame.makeView();
    	thisEditFrame.makeView();
		
		//サブユニットの登録(xml処理、再生処理)
    	strFullJp = new StringBuffer().append("jp.").append(this.getMyJpPath()).toString();
    	
    	// Registers 'xmlio' as sub-unit 'xml' and, on the next line, 'playunit' as 'play'; the
    	// strFullJp + '.xml' and jp.quiz.play commands address these names.
    	JpCommandRunning(new StringBuffer().append("jp.common.setSubUnit('").append(strFullJp).append("','xml','").append(strFullJp).append("','xmlio');").toString());
    	JpCommandRunning(new StringBuffer().append("jp.common.setSubUnit('").append(strFullJp).append("','play','").append(strFullJp).append("','playunit');").toString());
    	
		//ファイル引数の処理
		if(myUdb.get("boot.args") != null && myUdb.get("boot.args") instanceof String[]){
					
			// Only the first argument is used, and it must name an existing file; otherwise no
			// autostart happens.
			String[] args = (String[])myUdb.get("boot.args");
			
			if(args.length > 0){
				
				//変数に格納
				File autoExecFile = new File(args[0]);
				
				if(autoExecFile.isFile()){
			
					//このユニット内のハッシュマップに格納(そうしないとJpが動けへんがな)
					myUdb.set("autoExecFile",autoExecFile);
			
					//XmlFileを引数に実行のパス
			    	JpCommandRunning("jp.quiz.play.autostart((java.io.File)jp.quiz::autoExecFile);");
						
				}
				
			}
						
		}    	
    	
    	// Goes through a Jp command rather than a direct call; setVisible(true) also sets
    	// nowJFrame.
    	JpCommandRunning("jp.quiz.setVisible(true);");    
		
		
    }
    
	/**
	 * 別ユニットからのリプライを受け取った際にこのユニットがリプライタグを処理できるように設定します
	 * */
    public void UnitInterfaceListener(String strKey){
		
    }
	

    /**
     * 新規データを作成します
     */
	public void newEdit() {
		
		// Creates an empty document named 'jp' in the xml sub-unit, then passes that object to
		// xmlEdit; the second command depends on the first.
		JpCommandRunning(new StringBuffer().append(strFullJp).append(".xml.newXml('jp');").toString());
		JpCommandRunning(new StringBuffer().append(strFullJp).append(".xmlEdit((java.lang.Object)jp.quiz.xml::xml_jp);").toString());		
		
	}
	
	/**
	 * 既存データの読み込み
	 */
	public void loadEdit(){
		
		JFileChooser chooser;
		
		// Starts in the last used folder, or in the working directory before any load or save,
		// with the last file name (initially quiz.xml) preselected.
		if(fileDir != null){
			chooser = new JFileChooser(fileDir);
			// Preselects the last used file name in the last used folder.
			chooser.setSelectedFile(new File(new StringBuffer().append(fileDir).append(System.getProperty("file.separator")).append(strFileName).toString()));
		}else{
			chooser = new JFileChooser(System.getProperty("user.dir"));
			chooser.setSelectedFile(new File(new StringBuffer().append(System.getProperty("user.dir")).append(System.getProperty("file.separator")).append(strFileName).toString()));
		}
		
		
		chooser.setDialogTitle("既存データ読込");
		int openAcept = chooser.showOpenDialog(nowJFrame);
		
		if (openAcept == JFileChooser.APPROVE_OPTION){
				
			//選択したファイルの取得
			fileNow = chooser.getSelectedFile();
			
			// Paths that are not existing files or do not end in .xml leave the remembered folder
			// and name unchanged and load nothing.
			if(fileNow.isFile() && fileNow.getPath().endsWith(".xml")){

    			strFileName = fileNow.getName();
    			fileDir = fileNow.getParentFile();

    			// The file is parsed under the name 'jp', which the next command reads back as
    			// xml_jp and hands to xmlLoad.
    			String strLoadCommand = new StringBuffer().append(strFullJp).append(".xml.load('").append(fileNow.getPath()).append("','jp');").toString();
    			JpCommandRunning(strLoadCommand);
    			JpCommandRunning(new StringBuffer().append(strFullJp).append(".xmlLoad((java.lang.Object)jp.quiz.xml::xml_jp);").toString());

    	}			
				
		}	
		
	}
	
	/**
	 * 既存データの保存
	 */
	public void saveEdit(){
		
		JFileChooser chooser;
		if(fileDir != null){
			chooser = new JFileChooser(fileDir);
			chooser.setSelectedFile(new File(new StringBuffer().append(fileDir).append(System.getProperty("file.separator")).append(strFileName).toString()));
		}else{
			chooser = new JFileChooser(System.getProperty("user.dir"));
			chooser.setSelectedFile(new File(new StringBuffer().append(System.getProperty("user.dir")).append(System.getProperty("file.separator")).append(strFileName).toString()));
		}
		
		chooser.setDialogTitle("既存データ読込");
		int openAcept = chooser.showSaveDialog(nowJFrame);
				
		if (openAcept == JFileChooser.APPROVE_OPTION){
					
			//選択したファイルの取得
			fileNow = chooser.getSelectedFile();

			// Unlike loading, the file need not exist yet; only the .xml suffix is required, and
			// the edit frame does the writing.
			if(fileNow.getPath().endsWith(".xml")){

				strFileName = fileNow.getName();				
				fileDir = fileNow.getParentFile();
				thisEditFrame.saveEdit(fileNow.getPath());		
				
			}
				
		}


	}
	
	/** 編集用XMLを登録する */
	public void xmlEdit(Object myXml) {
		
		// Anything that is not a domio, including null, is ignored.
		if(myXml instanceof domio){
		
			thisEditFrame.setNewXml((domio)myXml);
		}
		
	}
	
	/** 読み込んだXMLを編集用に登録する */
	public void xmlLoad(Object myXml) {
		
		
		if(myXml instanceof domio){
		
			thisEditFrame.setLoadXml((domio)myXml);
		}
				
	}
	
	
////----------------------------------------
//// 主要メソードPublic

	/**
	 * メイン画面の表示を切り替える
	 */
	public void setVisible(boolean blnView){
		
		// Hiding does not change nowJFrame, so the last frame stays the dialog parent.
		thisBootFrame.setVisible(blnView);
		
		if(blnView){	
			nowJFrame = thisBootFrame;	
		}	
		
	}
	
	/**
	 * 編集画面を表示する
	 */
	public void doEdit(){
		
		thisEditFrame.setVisible(true);
		// endEdit hides this frame but leaves nowJFrame pointing at it until setVisible(true) runs
		// again.
		nowJFrame = thisEditFrame;
		
	}
	
	/**
	 * 編集画面を閉じる
	 */
	public void endEdit(){
		
		thisEditFrame.setVisible(false);
		
	}
	

	
	

	
	
//----------------------------------------
//JpMehods

    
    /**
     * ユニット情報から文字列を取得する(失敗時はnull)
     */	
	
    public static String getString(String strKey){
    	    
	
    	// Any exception from the lookup, such as myUdb still being null, becomes a null result.
    	try {
        	
	    	return myUdb.getString(strKey);
	    	
	    } catch (Exception e) {
	        return null;
	    }
    	
    }
	
    /**
     * リソースからイメージを取得する(見つからない場合はnull)
     */	
    static public Image getImage(String tmpImagePath){
    	
    	Image retImage = null;
    	URL resourceURL = null;
    	try{
    	
            // Resolved relative to the boot class, so a path without a leading slash is looked up
            // in that class's package.
            resourceURL = boot.class.getResource(tmpImagePath);

        	if(resourceURL == null) return null;
        	
        	//イメージの読み込み
        	retImage = Toolkit.getDefaultToolkit().getImage(resourceURL);
        	
    	}catch(Exception e){
    		
    		retImage = null;
    		
    	}
    		
		// Toolkit may load the image lazily, so a non-null result does not mean its pixels are
		// ready.
		return retImage;
    }
	
	
    public static String getMyJpPath(){
    	
		return MyJpPath;
    	
    }
    
    /** バージョン確認用 **/
	public void showVersion(){
		
    	String strJpversion = "Build on Jp tecnology ver ";
    	// If the JpVersion reply has not arrived, getString gives null, which StringBuffer appends
    	// as the text 'null'.
    	strJpversion = new StringBuffer().append(strJpversion).append(getString("JpVersion")).toString();
    	
		Object[] msg = { "quiz",
				"Creator ：山田　花子",
				"Since 2008.2.27",
				new StringBuffer().append("version :").append(getString("version")).toString(),
				strJpversion};
		// A new menu frame serves only as the owner of this dialog.
		JOptionPane.showConfirmDialog(new QuizMainManuFrame(),
				msg, "バージョン", JOptionPane.DEFAULT_OPTION);

	}
    
    public void close(){
    	
    	// Clearing the flag lets a later doAction run its full startup again.
    	blnBoot = false;
    	
    	if(thisBootFrame != null){
    		thisBootFrame.setVisible(false);	
    	}
    	
    	// Signals exit to the host by storing 'quiz' under the key SystemExit.
    	JpCommandRunning("jp.common.setString('SystemExit','quiz');");
    	
    }
    
}
