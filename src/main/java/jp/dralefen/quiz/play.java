package jp.dralefen.quiz;

import java.io.File;
import java.util.LinkedList;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import jp.common.LogPrint;
import jp.common.UnitBaseCtrl;
import jp.common.UnitDetailBean;
import jp.dralefen.kagura.xml.domio;

/** Unit that plays a quiz loaded from an xml file. */
public class play extends UnitBaseCtrl{
	
	private static UnitDetailBean myUdb;
    /** directory the file chooser opens in */
    private File fileDir   = null;
    /** xml file currently selected */
    private File fileNow   = null;
    /** default file name */
    private String strFileName = "quiz.xml";
    /** xmlIo */
    domio MyXml = null;
    
    /** list of QuestionData */
    private LinkedList lstData = new LinkedList();
    
    /** index of the current question */
    int intDataCount = 0;
    
	String strViewJpPath = null;
	
	
	/** Sets the unit name and version. */
	public play(){
		myUdb = getUnitDetail();
		myUdb.setString("UnitName","\u30af\u30a4\u30ba\u30d7\u30ec\u30a4");
		myUdb.setString("version","1.0.1");
		
	}
	
	public void doAction() {
	}
	
	public void UnitInterfaceListener(String strKey){}
	
	/** @return JpPath of this unit prefixed with "jp.", or null if not set */
	public String getMyJpPath(){
		myUdb = getUnitDetail();
		String MyJpPath = myUdb.getString("MyJpPath");
		
		if(MyJpPath != null){
			return "jp."+MyJpPath;
		}else{
			LogPrint.setLogPrint("JpPath is null","W");
			return null;
		}
	}
	
	/** @return JpPath of the parent unit prefixed with "jp.", or null if not set */
	public String getParentPath(){
		myUdb = getUnitDetail();
		String strParentJpPath = myUdb.getString("ParentJpPath");
		
		if(strParentJpPath != null){
			return "jp."+strParentJpPath;
		}else{
			LogPrint.setLogPrint("JpPath is null","W");
			return null;
		}
	}
	
	/** @return JpPath used for output; defaults to this unit's JpPath */
	public String getViewJpPath(){
		if(strViewJpPath==null)strViewJpPath=getMyJpPath();
		return strViewJpPath;
	}
	
	public void setViewJpPath(String strViewJpPath){
		this.strViewJpPath=strViewJpPath;
	}
	
	
	/** Lets the user pick a quiz xml file and starts playing it. */
	public void start(){
		myUdb= getUnitDetail();
		
		JFileChooser chooser ;
       if(fileDir != null){
           chooser = new JFileChooser(fileDir);
           chooser.setSelectedFile(new File(fileDir +
				System.getProperty("file.separator") + strFileName));
       }else{
           chooser = new JFileChooser(System.getProperty("user.dir"));
           chooser.setSelectedFile(new File(System.getProperty("user.dir") +
				System.getProperty("file.separator") + strFileName));
       }
       
	   chooser.setDialogTitle("\u30af\u30a4\u30ba\u65e2\u5b58\u30c7\u30fc\u30bf\u8aad\u8fbc");	   
	   int openAcept = chooser.showOpenDialog(null);			
	   if(openAcept == JFileChooser.APPROVE_OPTION){
         fileNow = chooser.getSelectedFile();
         if(fileNow.isFile() && fileNow.getPath().endsWith(".xml")){
    	   		strFileName = fileNow.getName();
    	   		fileDir = fileNow.getParentFile();
    	   		start(fileNow.getPath());
         }// end of if()
       }//end of if()
	}//end of start()
	
	
	/** Loads the given xml file on a separate thread.
	 * @param tmpFilePath path of the xml file */
	public void start(String tmpFilePath){
		PlayThread  playThread = new PlayThread(tmpFilePath,getParentPath(),getMyJpPath());
		Thread dmnJpCommandRinning = new Thread(playThread);
		dmnJpCommandRinning.start();
	}
	
		
    /** Starts playing the given file if it is an xml file.
     * @param fileXml xml File */
    public void autostart(File fileXml){
    		if( fileXml.isFile() && fileXml.getPath().endsWith(".xml")){
    			start(fileXml.getPath());
    		}//end of if()
    }
    
    
	/** Loads the questions from the xml and shows the first one. */	
	public void xmlLoad(Object myXml){
		if(myXml != null && myXml instanceof domio){
			try{
				setLoadXml((domio)myXml);
			
				intOK = 0;
				intNG = 0;
				intPASS = 0;
				intDataCount = 0;	
				doQuiz(intDataCount);
			}catch(RuntimeException e){
				e.printStackTrace();
			}//end of try{}
		}//end of if()
	}//end of xmlLoad()
	
	
	//number of correct answers
	int intOK = 0;
	//number of wrong answers
	int intNG = 0;
	//number of passed questions
	int intPASS = 0;
	
	/** Checks the answer to the current question and moves on; shows the totals after the last one.
	 * @param intAnser chosen answer number, 0 or less to pass */
	public void anser(int intAnser){
		if(intAnser > 0){
			QuestionData data = (QuestionData)lstData.get(intDataCount);
			if(data != null){
				boolean  blnAns = false;
				if(intAnser ==  data.getIntAnser()){
					blnAns = true;
				}// end of if()
				String strAns ;
				
				 
				if(blnAns){
					strAns = "\u25cb";
					intOK += 1;
				}else{
					strAns = "\uff38";
					intNG += 1;
				}
	
				JOptionPane.showMessageDialog(null, 
									new JLabel(strAns), "\u56de\u7b54\u306e\u7d50\u679c\u306f\u2026", JOptionPane.INFORMATION_MESSAGE );	
				intDataCount += 1;
				
			}//end of if()
		}else{
			//pass
			intDataCount += 1;
			intPASS += 1;
		}// end of if()
		
		if(intDataCount < lstData.size()){
			//next question
			doQuiz(intDataCount);
		}else{
			StringBuffer strTotal = new StringBuffer("\u30af\u30a4\u30ba\u7d42\u4e86");
			strTotal.append("\n");
			strTotal.append("\u554f\u984c\u6570");
			strTotal.append( intOK + intNG + intPASS);
			strTotal.append("\n");
			strTotal.append("\u6b63\u89e3\u3057\u305f\u6570");
			strTotal.append(intOK);
			strTotal.append("\n");
			strTotal.append("\u9593\u9055\u3063\u305f\u6570");
			strTotal.append(intNG);
			strTotal.append("\n");
			strTotal.append("\u30d1\u30b9\u56de\u6570");
			strTotal.append(intPASS);
			strTotal.append("\n");
			strTotal.append("\u6b63\u89e3\u7387");
			strTotal.append((intOK*100)/(intOK + intNG + intPASS));
			strTotal.append("%");			
			
			JOptionPane.showMessageDialog(null, 
									strTotal.toString(), "", JOptionPane.INFORMATION_MESSAGE );	
		}//end of if()
	}// end of anser()
	
	
	/** Reads the question list from the xml. */
	public void setLoadXml(domio myXml){						
		if(myXml != null){		
			try{
				this.MyXml = myXml;
				cn("//quiz");
				if(cn("//quiz/data")){
					lstData.clear();
					
					intDataCount = 0;
					
					int intData = sizeNode();
					//one entry per data node
					for(int i=0;i < intData;i++){
						QuestionData data = new QuestionData();
						
						cn("./question");
						if("//quiz/data/question".equals(path())){
							data.setQuestion(getText());
							//correct answer number from the anser attribute
							try{
								data.setIntAnser(Integer.parseInt(getAttribute("anser")));
							}catch(NumberFormatException e){
								data.setIntAnser(0);
							}// end of try{}
							cn("../");							
						}else{
							//no question node: use the data node's text
							if(!"".equals(getText())){
								data.setQuestion(getText());
								data.setIntAnser(0);
							}//en dof if{}
						}//end of if()
						
						//answer choices
						cn("./anser");
						if("//quiz/data/anser".equals(path())){
							if(getText() != null){
								data.addAnserText(getText());
							}//end of if()					
							for(int intAnsCount = 1;intAnsCount < this.sizeNode();intAnsCount++){
								next();
								if(getText() != null){
									data.addAnserText(getText());
								}//end of if()								
							}//en dof for()
							cn("../");
						}//end of if()
					
					lstData.add(data);
					
					next();
				}//end of for()
					
			}else{			
				lstData.clear();			
				intDataCount = 0;
				
				QuestionData data = new QuestionData();
				lstData.add(data);

			}// end of if()
		}catch(RuntimeException e){
			e.printStackTrace();
		}//end of try{}
	}//end of if()
}// end of setLoadXml()
	
		
	/** Sends the given question and its choices to the view as a println command. */
	public void doQuiz(int intData){
		String strJPCommand = "";
		if(intData < lstData.size()){
			QuestionData data = (QuestionData)lstData.get(intData);

			StringBuffer  stbQuiz = new StringBuffer();	
			stbQuiz.append("<\u554f\u984c>:"+data.getQuestion());
			stbQuiz.append("\t");
			stbQuiz.append("<\u30bf\u30a4\u30c8\u30eb>:"+"Let's Quiz");
			LinkedList lstAnser = data.getLstAnser();
			
			stbQuiz.append("\t");
			stbQuiz.append("<\u56de\u7b54>:");
			for(int intAnser = 0; intAnser < lstAnser.size();intAnser++ ){
				stbQuiz.append("\t");
				//choice number
				stbQuiz.append(intAnser+1);
				stbQuiz.append("\t");
				//choice text
				stbQuiz.append(lstAnser.get(intAnser));
			}// end of 
			
			strJPCommand = this.getViewJpPath()+".println('"+stbQuiz.toString()+"');";			
			QuizBase.JpCommandRunning(strJPCommand);
		}//end of if()
	}//end of doQuiz()
	
	
	/** Shows the question in a PlayFrame on a separate thread.
	 * @param strQuiz tab-separated question text */
	public void println(String strQuiz){
		PlayFrame playFrame = new PlayFrame(getParentPath(),getMyJpPath(),strQuiz);
		Thread dmnJpCommandRinning = new Thread(playFrame);
		dmnJpCommandRinning.start();
	}//end of println()
	

   public void newNode(String strNode){
		if(MyXml != null)MyXml.newNode(strNode);
	}
	
	/** Moves to the given node; true if the current path is then that node. */
    public boolean cn(String strNode){
    		boolean blnRet = false;
		if(MyXml != null){
			MyXml.cn(strNode);
			if(strNode.equals(path()))blnRet = true;
		}//end of if()
		return blnRet;
	}
		
	public int sizeNode( ){
		if(MyXml != null)
			return MyXml.size();
		else
			return 0;
	}
	 
	public int getPosition(){		
		if(MyXml != null )
			return MyXml.getPosition();
		else
			return 0;
	}
	
    public void setText(String strText){
		if(MyXml != null)MyXml.setText(strText);
	}
	
    public String getText(){
		if(MyXml != null)
			return MyXml.getText();
		else 
    			return "";
	}
		
	public  String path(){
		if(MyXml != null){
			return MyXml.path();
		}else{
			return "";
		}
	}

   public void createAttribute(String strAttName,String strAttData){
		if(MyXml != null)MyXml.createAttribute(strAttName,strAttData);
	}
	
   public String getAttribute(String strAttName){
		if(MyXml != null)
			return MyXml.getAttribute(strAttName);
		else
			return null;
	}
	
   public void removeChildNode(String strChildNode){
		if(MyXml != null)MyXml.removeChildNode(strChildNode);
	}
	
    public void next( ){
		if(MyXml != null)MyXml.setNext();
	}
	
    public void prev(){
		if(MyXml != null)MyXml.setPrev();
	}	
			
	/** Sets up a new xml with a quiz root and one empty question.
	 * @param myXml xmlIo */
	public void setNewXml(domio myXml){
		if(myXml != null){
			this.MyXml = myXml;
			
			cn("//quiz");
			if(sizeNode() == 0){
				newNode("quiz");
				cn("//quiz");
			}//end of if()
			
			lstData.clear();
			intDataCount = 0;
			QuestionData  Data = new QuestionData();
			lstData.add(Data);	
		}//end of if()
	}//end of setNewXml()

}//end of play
