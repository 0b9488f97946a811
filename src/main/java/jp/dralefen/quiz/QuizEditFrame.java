/*
 * Edits a list of quiz questions in a Swing window and reads and writes them through a domio XML
 * document. setNewXml or setLoadXml attaches a document, fills lstData with QuestionData entries
 * and unlocks the controls; until then makeView leaves every editing control disabled and the save
 * item off. Only the entry at index intDataCount is on screen: getData copies the fields into an
 * entry, setData copies an entry into the fields, and actionPerformed calls them in that order
 * whenever the index moves. saveEdit rebuilds the data elements from the whole list and saves the
 * document, through thin wrappers that do nothing when no document is attached.
 */
package jp.dralefen.quiz;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowListener;
import java.util.LinkedList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import jp.dralefen.kagura.xml.domio;

/**
 * <p>クイズの問題データを編集するフレームです。</p>
 */
public class QuizEditFrame extends QuizBaseFrame implements ActionListener, WindowListener {

	/**
	 * Holds the correct choice as text; the four choice buttons write 1 to 4 into it and getData
	 * parses it, turning anything non-numeric into 0.
	 */
	JTextField txtAnser = null;

	/**
	 * Document being edited; null until setNewXml or setLoadXml, and every wrapper below checks
	 * it, so calls made earlier do nothing or return a default.
	 */
	domio MyXml = null;

	JPanel pnlMain = null;

	/**
	 * Disabled in getMyJMenuBar and enabled only once a document is attached, since saveEdit reads
	 * the entry at intDataCount and lstData.get throws IndexOutOfBoundsException on an empty list.
	 */
	JMenuItem itemSaveEdit = null;

	JMenuItem itemLoadEdit = null;

	/**
	 * <p>回答１ボタン</p>
	 */

	JButton btnAnserA = null;

	/**
	 * <p>回答２ボタン</p>
	 */

	JButton btnAnserB = null;

	/**
	 * <p>回答３ボタン</p>
	 */

	JButton btnAnserC = null;

	/**
	 * <p>回答４ボタン</p>
	 */

	JButton btnAnserD = null;

	/**
	 * Disabled whenever intDataCount is 0, because there is no earlier entry to step back to.
	 */
	JButton btnPrev = null;

	JButton btnNext = null;

	JButton btnDell = null;

	/**
	 * <p>問題テキストエリア</p>
	 */
	JTextArea txtQuestion = null;

	/**
	 * <p>回答Ａのテキストフィールド</p>
	 */

	JTextField txtAnserA = null;

	/**
	 * <p>回答Ｂのテキストフィールド</p>
	 */

	JTextField txtAnserB = null;

	/**
	 * <p>回答Ｃのテキストフィールド</p>
	 */

	JTextField txtAnserC = null;

	/**
	 * <p>回答Ｄのテキストフィールド</p>
	 */

	JTextField txtAnserD = null;

	/**
	 * <p>データ追加確認メッセージ</p>
	 */

	String[] addMessage = { "表示されているのが最後の問題です。", "追加を行いますか？" };

	/**
	 * <p>データ削除確認メッセージ</p>
	 */
	String[] delMessage = { "表示されている内容の", "削除を行いますか？" };

	/**
	 * One QuestionData per question, in save order; once a document is attached it is never empty,
	 * because deleting the last entry puts a blank one in its place.
	 */
	private LinkedList lstData = new LinkedList();

	/**
	 * Index in lstData of the entry shown on screen; it stays between 0 and lstData.size() - 1
	 * once a document is attached.
	 */
	int intDataCount = 0;

	/**
	 * Builds the window; setEdiable must run after setScreeen and getMyJMenuBar have created the
	 * components it touches, or it would reach null fields.
	 */
	public void makeView() {
		this.setTitle("クイズユニット Editer");

		this.setJMenuBar(this.getMyJMenuBar());
		this.getContentPane().add(BorderLayout.CENTER, setScreeen());
		this.setSize(400, 400);
		Image LogoImage = QuizBase.getImage("Quiz.png");
		this.setIconImage(LogoImage);
		/*
		 * タイトルバーに表示するイメージを設定します。
		 */
		this.setLocationRelativeTo(null);
		/*
		 * フレームの表示場所を指定しています。 パレメーターにｎｕｌｌを指定すれば画面中央に表示されます。
		 */
		this.addWindowListener(this);
		/*
		 * このフレームクラス内でウインドウに置いて発生した事象を取得するためにウインドウリスナーを関連づけします。
		 */
		this.setResizable(true);
		/*
		 * フレームの大きさ変更を許可します。
		 */
		this.setEdiable(false);
	}

	/**
	 * メニューバーの準備をします。
	 * 
	 * @return メニューバー
	 */
	public JMenuBar getMyJMenuBar() {
		JMenuBar menuBar;
		JMenu menuSystem;
		JMenuItem itemVersion, itemNewEdit, itemEditEnd, itemQuit;
		menuBar = new JMenuBar();

		menuSystem = new JMenu("メニュー");

		// Menu commands go through getJpCpmmand, while the screen buttons use plain strings
		// matched in actionPerformed here; every event also reaches super.actionPerformed first.
		itemNewEdit = new JMenuItem("新規データ作成");
		itemNewEdit.addActionListener(this);
		itemNewEdit.setActionCommand(this.getJpCpmmand("newEdit"));
		itemNewEdit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,
				Event.ALT_MASK));
		menuSystem.add(itemNewEdit);
		menuSystem.addSeparator();

		itemLoadEdit = new JMenuItem("編集データ読込");
		itemLoadEdit.addActionListener(this);
		itemLoadEdit.setActionCommand(this.getJpCpmmand("loadEdit"));
		itemLoadEdit.setEnabled(true);
		itemLoadEdit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L,
				Event.ALT_MASK));
		menuSystem.add(itemLoadEdit);
		menuSystem.addSeparator();

		itemSaveEdit = new JMenuItem("編集データ保存");
		itemSaveEdit.addActionListener(this);
		itemSaveEdit.setActionCommand(this.getJpCpmmand("saveEdit"));
		// Stays off until setNewXml or setLoadXml enables it, so nothing can be saved before a
		// question list exists.
		itemSaveEdit.setEnabled(false);
		itemSaveEdit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
				Event.ALT_MASK));
		menuSystem.add(itemSaveEdit);

		menuSystem.addSeparator();
		itemVersion = new JMenuItem("バージョン");
		itemVersion.addActionListener(this);
		itemVersion.setActionCommand(this.getJpCpmmand("showVersion"));
		itemVersion.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
				Event.ALT_MASK));
		menuSystem.add(itemVersion);
		menuSystem.addSeparator();
		itemEditEnd = new JMenuItem("編集終了");
		itemEditEnd.addActionListener(this);
		itemEditEnd.setActionCommand(this.getJpCpmmand("endEdit"));
		// Alt+Q ends editing while Ctrl+Q is bound to the quit item below; the two keys differ
		// only in modifier.
		itemEditEnd.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q,
				Event.ALT_MASK));

		menuSystem.add(itemEditEnd);
		menuSystem.addSeparator();

		itemQuit = new JMenuItem("QUIZを終了する");
		itemQuit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q,
				Event.CTRL_MASK));
		itemQuit.addActionListener(this);
		itemQuit.setActionCommand(this.getJpCpmmand("close"));
		menuSystem.add(itemQuit);
		menuBar.add(menuSystem);
		return menuBar;
	}

	/**
	 * Lays out the navigation row at the top, the wrapping question area in the middle, and below
	 * it the answer-number row and the four answer fields, one per grid row.
	 */
	public JPanel setScreeen() {
		JPanel content = new JPanel();
		content.setLayout(new BorderLayout());
		JPanel pnlNorth = new JPanel();
		pnlNorth.setLayout(new BorderLayout());
		btnPrev = new JButton("＜＜前の問題");
		btnPrev.addActionListener(this);
		// These plain command strings must match the literals tested in actionPerformed.
		btnPrev.setActionCommand("btnPrev");
		pnlNorth.add(btnPrev, BorderLayout.WEST);
		btnDell = new JButton("削除");
		btnDell.addActionListener(this);
		btnDell.setActionCommand("btnDell");
		pnlNorth.add(btnDell, BorderLayout.CENTER);
		btnNext = new JButton("次の問題＞＞");
		btnNext.addActionListener(this);
		btnNext.setActionCommand("btnNext");
		pnlNorth.add(btnNext, BorderLayout.EAST);
		content.add(BorderLayout.NORTH, pnlNorth);
		txtQuestion = new JTextArea();
		txtQuestion.setLineWrap(true);
		JScrollPane spCenter = new JScrollPane(txtQuestion);
		spCenter.setPreferredSize(new Dimension(580, 100));
		content.add(spCenter, BorderLayout.CENTER);

		JPanel pnlSouth = new JPanel();
		pnlSouth.setLayout(new BorderLayout());
		JPanel pnlAnser = new JPanel();
		pnlAnser.setLayout(new BoxLayout(pnlAnser, BoxLayout.X_AXIS));

		JLabel lblAnser = new JLabel("答え：");
		pnlAnser.add(lblAnser);
		// Initial text only; setData replaces it whenever an entry is shown.
		txtAnser = new JTextField("1");
		pnlAnser.add(txtAnser);
		btnAnserA = new JButton("1番");
		btnAnserA.addActionListener(this);
		btnAnserA.setActionCommand("btnAnserA");
		pnlAnser.add(btnAnserA);

		btnAnserB = new JButton("2番");
		btnAnserB.addActionListener(this);
		btnAnserB.setActionCommand("btnAnserB");
		pnlAnser.add(btnAnserB);

		btnAnserC = new JButton("3番");
		btnAnserC.addActionListener(this);
		btnAnserC.setActionCommand("btnAnserC");
		pnlAnser.add(btnAnserC);

		btnAnserD = new JButton("4番");
		btnAnserD.addActionListener(this);
		btnAnserD.setActionCommand("btnAnserD");
		pnlAnser.add(btnAnserD);
		pnlSouth.add(pnlAnser, BorderLayout.NORTH);

		JPanel pnlAnserText = new JPanel();
		pnlAnserText.setLayout(new GridLayout(4, 1));

		JPanel pnlAnserA = new JPanel();
		pnlAnserA.setLayout(new BorderLayout());
		JLabel lblAnserA = new JLabel("回答1");
		pnlAnserA.add(lblAnserA, BorderLayout.WEST);
		txtAnserA = new JTextField("");
		pnlAnserA.add(txtAnserA, BorderLayout.CENTER);
		pnlAnserText.add(pnlAnserA);

		JPanel pnlAnserB = new JPanel();
		pnlAnserB.setLayout(new BorderLayout());
		JLabel lblAnserB = new JLabel("回答2");
		pnlAnserB.add(lblAnserB, BorderLayout.WEST);
		txtAnserB = new JTextField("");
		pnlAnserB.add(txtAnserB, BorderLayout.CENTER);
		pnlAnserText.add(pnlAnserB);

		JPanel pnlAnserC = new JPanel();
		pnlAnserC.setLayout(new BorderLayout());
		JLabel lblAnserC = new JLabel("回答3");
		pnlAnserC.add(lblAnserC, BorderLayout.WEST);
		txtAnserC = new JTextField("");
		pnlAnserC.add(txtAnserC, BorderLayout.CENTER);
		pnlAnserText.add(pnlAnserC);

		JPanel pnlAnserD = new JPanel();
		pnlAnserD.setLayout(new BorderLayout());
		JLabel lblAnserD = new JLabel("回答4");
		pnlAnserD.add(lblAnserD, BorderLayout.WEST);
		txtAnserD = new JTextField("");
		pnlAnserD.add(txtAnserD, BorderLayout.CENTER);
		pnlAnserText.add(pnlAnserD);

		pnlSouth.add(pnlAnserText, BorderLayout.SOUTH);
		content.add(pnlSouth, BorderLayout.SOUTH);
		return content;
	}

	/**
	 * 各部品の編集可否を設定します。
	 * 
	 */
	public void setEdiable(boolean blnEdit) {
		// Every control follows blnEdit except btnPrev, which is then set from intDataCount so it
		// is enabled only when an earlier entry exists.
		txtAnser.setEditable(blnEdit);
		btnAnserA.setEnabled(blnEdit);
		btnAnserB.setEnabled(blnEdit);
		btnAnserC.setEnabled(blnEdit);
		btnAnserD.setEnabled(blnEdit);
		btnPrev.setEnabled(blnEdit);
		btnDell.setEnabled(blnEdit);
		btnNext.setEnabled(blnEdit);
		txtQuestion.setEnabled(blnEdit);
		txtAnserA.setEnabled(blnEdit);
		txtAnserB.setEnabled(blnEdit);
		txtAnserC.setEnabled(blnEdit);
		txtAnserD.setEnabled(blnEdit);
		if (intDataCount > 0) {
			btnPrev.setEnabled(true);
		} else {
			btnPrev.setEnabled(false);
		}
	}

	/**
	 * Clears the old data elements under quiz, writes the on-screen fields back into the current
	 * entry so unsaved edits are included, then writes each entry with a 1-based id, e.g. three
	 * entries get ids 1, 2 and 3.
	 */
	public void saveEdit(String strFile) {
		setXmlQuestionDataClear();
		moveFirstData();
		this.getData((QuestionData) lstData.get(intDataCount));
		// Null or non-QuestionData elements are skipped but still use up a number, so ids follow
		// list positions.
		for (int i = 0; i < lstData.size(); i++) {
			if (this.lstData.get(i) != null
					& this.lstData.get(i) instanceof QuestionData) {
				QuestionData Data = (QuestionData) this.lstData.get(i);
				setXmlQuestionData(Data, i + 1);
			}
		}
		// Without a document the loop above wrote nothing and no file is written.
		if (MyXml != null) {
			MyXml.save(strFile);
		}
	}

	public void setXmlQuestionDataClear() {
		cn("//quiz");
		// A RuntimeException from removing the old data elements is printed and swallowed, so
		// saveEdit goes on writing.
		try {
			removeChildNode("data");
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Issues the same cn("//quiz") as setXmlQuestionDataClear; saveEdit calls it after the clear
	 * and before any entry is written.
	 */
	public void moveFirstData() {
		cn("//quiz");
	}

	/**
	 * Writes one entry as a data element with an id attribute, a question child holding the text
	 * plus an anser attribute with the correct choice number, and one anser child per answer text
	 * with ids from 1. newNode, setText and createAttribute take no target, so each acts at the
	 * document's current position; the cn and next calls between them set that position and must
	 * keep this order, matching what setLoadXml reads back.
	 */
	public void setXmlQuestionData(QuestionData data, int intNumber) {
		newNode("data");
		createAttribute("id", Integer.valueOf(intNumber).toString());
		cn("./data");
		next();
		newNode("question");
		setText(data.getQuestion());
		createAttribute("anser", Integer.valueOf(data.getIntAnser())
				.toString());
		for (int i = 0; i < data.size(); i++) {
			newNode("anser");
			createAttribute("id", Integer.valueOf(i + 1).toString());
			setText((String) data.get(i));
		}
		cn("../");
	}

	/**
	 * Copies the screen into data and returns the same object; the answer field is parsed as an
	 * int, so text such as A or an empty field stores 0. The answer list is cleared first and
	 * refilled in A to D order, so old texts never remain.
	 */
	public QuestionData getData(QuestionData data) {
		int intAnser = 0;
		try {
			intAnser = Integer.parseInt(this.txtAnser.getText());
		} catch (NumberFormatException e) {
			intAnser = 0;
		}
		data.setIntAnser(intAnser);
		data.setQuestion(this.txtQuestion.getText());
		data.clear();
		data.addAnserText(this.txtAnserA.getText());
		data.addAnserText(this.txtAnserB.getText());
		data.addAnserText(this.txtAnserC.getText());
		data.addAnserText(this.txtAnserD.getText());
		return data;
	}

	/**
	 * Fills the screen from data; an answer slot whose get returns null shows as an empty field
	 * instead of the text null that String.valueOf would give.
	 */
	public void setData(QuestionData data) {
		try {
			this.txtAnser.setText(Integer.valueOf(data.getIntAnser())
					.toString());
		} catch (NumberFormatException e) {
			this.txtAnser.setText(Integer.valueOf(0).toString());
		}
		this.txtQuestion.setText(data.getQuestion());
		if (data.get(0) != null) {
			this.txtAnserA.setText(String.valueOf(data.get(0)));
		} else {
			this.txtAnserA.setText("");
		}
		if (data.get(1) != null) {
			this.txtAnserB.setText(String.valueOf(data.get(1)));
		} else {
			this.txtAnserB.setText("");
		}
		if (data.get(2) != null) {
			this.txtAnserC.setText(String.valueOf(data.get(2)));
		} else {
			this.txtAnserC.setText("");
		}
		if (data.get(3) != null) {
			this.txtAnserD.setText(String.valueOf(data.get(3)));
		} else {
			this.txtAnserD.setText("");
		}
	}

	/**
	 * Passes every event to the base frame first, then handles this screen's buttons; each move
	 * saves the shown fields into the current entry with getData before changing intDataCount, so
	 * edits survive navigation.
	 */
	public void actionPerformed(ActionEvent evt) {
		super.actionPerformed(evt);
		String strCommand = evt.getActionCommand();
		if ("btnAnserA".equals(strCommand)) {
			this.txtAnser.setText("1");
		} else if ("btnAnserB".equals(strCommand)) {
			this.txtAnser.setText("2");
		} else if ("btnAnserC".equals(strCommand)) {
			this.txtAnser.setText("3");
		} else if ("btnAnserD".equals(strCommand)) {
			this.txtAnser.setText("4");
		} else if ("btnPrev".equals(strCommand)) {
			// At index 0 the button does nothing; e.g. from index 2 the fields go into entry 2 and
			// entry 1 is shown.
			if (intDataCount > 0) {
				QuestionData data = (QuestionData) lstData.get(intDataCount);
				getData(data);
				intDataCount--;
				data = (QuestionData) lstData.get(intDataCount);
				setData(data);
				if (intDataCount == 0) {
					btnPrev.setEnabled(false);
				}
			}
		} else if ("btnDell".equals(strCommand)) {
			int value = JOptionPane.showConfirmDialog(this, delMessage,
					"削除確認", JOptionPane.YES_NO_OPTION);
			if (value == JOptionPane.YES_OPTION) {
				// 現在表示しているデータの変更は保存せずに削除のみを実行
				if (intDataCount > 0) {
					intDataCount--;
					QuestionData data = (QuestionData) lstData
							.get(intDataCount);
					setData(data);
					lstData.remove(intDataCount + 1);
				} else {
					// Deleting the first entry shows whatever moved into slot 0, or a fresh blank
					// entry when the list became empty, so lstData is never left empty.
					lstData.remove(0);
					if (lstData.size() == 0) {
						QuestionData newData = new QuestionData();
						this.lstData.add(newData);
						setData(newData);
					} else {
						QuestionData data = (QuestionData) lstData
								.get(intDataCount);
						setData(data);
					}
				}

				if (intDataCount == 0) {
					btnPrev.setEnabled(false);
				}
			}
		} else if ("btnNext".equals(strCommand)) {
			// Not the last entry: save and advance. Otherwise, e.g. size 3 at index 2, the user is
			// asked whether to append a blank entry, which becomes index 3.
			if (lstData.size() - 1 > intDataCount) {
				QuestionData data = (QuestionData) lstData.get(intDataCount);
				getData(data);
				intDataCount++;
				data = (QuestionData) lstData.get(intDataCount);
				setData(data);
			} else {
				int value = JOptionPane.showConfirmDialog(this, addMessage,
						"追加確認", JOptionPane.YES_NO_OPTION);
				if (value == JOptionPane.YES_OPTION) {
					QuestionData data = (QuestionData) lstData
							.get(intDataCount);
					getData(data);
					intDataCount++;
					QuestionData newData = new QuestionData();
					this.lstData.add(newData);
					setData(newData);
				}
			}
			// Any step forward leaves an earlier entry behind, so Prev is enabled again.
			if (intDataCount > 0) {
				btnPrev.setEnabled(true);
			}
		}
	}

	public domio getMyXml() {
		return this.MyXml;
	}

	/**
	 * This and the wrappers below forward to MyXml only when a document is attached; otherwise
	 * they do nothing or return 0, an empty string or null.
	 */
	public void newNode(String strNode) {
		if (MyXml != null) {
			MyXml.newNode(strNode);
		}
	}

	/**
	 * Returns true only when path() afterwards equals strNode exactly, and false without a
	 * document; setLoadXml uses the result to test whether //quiz/data exists.
	 */
	public boolean cn(String strNode) {
		boolean blnRet = false;
		if (MyXml != null) {
			MyXml.cn(strNode);
			if (strNode.equals(this.path())) {
				blnRet = true;
			}
		}
		return blnRet;
	}

	public int sizeNode() {
		if (MyXml != null) {
			return MyXml.size();
		} else {
			return 0;
		}
	}

	public int getPosition() {
		if (MyXml != null) {
			return MyXml.getPosition();
		} else {
			return 0;
		}
	}

	public void setText(String strText) {
		if (MyXml != null) {
			MyXml.setText(strText);
		}
	}

	public String getText() {
		if (MyXml != null) {
			return MyXml.getText();
		} else {
			return "";
		}
	}

	public String path() {
		if (MyXml != null) {
			return MyXml.path();
		} else {
			return "";
		}
	}

	public void createAttribute(String strAttName, String strAttData) {
		if (MyXml != null) {
			MyXml.createAttribute(strAttName, strAttData);
		}
	}

	/**
	 * A null result makes Integer.parseInt throw NumberFormatException, which setLoadXml turns
	 * into answer 0.
	 */
	public String getAttribute(String strAttName) {
		if (MyXml != null) {
			return MyXml.getAttribute(strAttName);
		} else {
			return null;
		}
	}

	public void removeChildNode(String strChildNode) {
		if (MyXml != null) {
			MyXml.removeChildNode(strChildNode);
		}
	}

	public void next() {
		if (MyXml != null) {
			MyXml.setNext();
		}
	}

	public void prev() {
		if (MyXml != null) {
			MyXml.setPrev();
		}
	}

	/**
	 * Attaches a document for a new quiz; when sizeNode() is 0 at //quiz, a quiz node is created
	 * before returning to it. The old list is replaced by one blank entry at index 0 and editing
	 * and saving are enabled; a null argument changes nothing.
	 */
	public void setNewXml(domio myXml) {
		if (myXml != null) {
			MyXml = myXml;
			cn("//quiz");
			if (this.sizeNode() == 0) {
				this.newNode("quiz");
				cn("//quiz");
			}
			lstData.clear();
			intDataCount = 0;
			QuestionData Data = new QuestionData();
			this.lstData.add(Data);
			setData(Data);
			this.setEdiable(true);
			this.btnPrev.setEnabled(false);
			this.itemSaveEdit.setEnabled(true);
		}
	}

	/**
	 * Attaches a document and rebuilds lstData from its data elements, reading for each the
	 * question text, its anser attribute and every anser child text. When //quiz/data is not
	 * found, the list becomes one blank entry. Either way entry 0 is shown and editing and saving
	 * are enabled, unless a RuntimeException interrupts.
	 */
	public void setLoadXml(domio myXml) {
		if (myXml != null) {
			try {
				MyXml = myXml;
				cn("//quiz");
				if (cn("//quiz/data")) {
					lstData.clear();
					intDataCount = 0;
					// The count is taken while at //quiz/data, and next() at the end of each pass
					// moves to the following data element.
					int intData = sizeNode();
					for (int i = 0; i < intData; i++) {
						QuestionData data = new QuestionData();
						cn("./question");
						if ("//quiz/data/question".equals(this.path())) {
							data.setQuestion(this.getText());
							try {
								data.setIntAnser(Integer.parseInt(this
										.getAttribute("anser")));
							} catch (NumberFormatException e) {
								data.setIntAnser(0);
							}
							cn("../");
						} else {
							// Without a question child, non-empty text at the current position is
							// used as the question with answer 0.
							if (!"".equals(this.getText())) {
								data.setQuestion(this.getText());
								data.setIntAnser(0);
							}
						}
						cn("./anser");
						if ("//quiz/data/anser".equals(this.path())) {
							if (this.getText() != null) {
								data.addAnserText(this.getText());
							}
							// The first anser child is read before the loop, so a count of 4 reads
							// it and then three more after next() calls.
							for (int intAnsCount = 1; intAnsCount < this
									.sizeNode(); intAnsCount++) {
								next();
								if (this.getText() != null) {
									data.addAnserText(this.getText());
								}
							}
							cn("../");
						}
						lstData.add(data);
						next();
					}
				} else {
					lstData.clear();
					intDataCount = 0;
					QuestionData data = new QuestionData();
					this.lstData.add(data);
				}
				QuestionData data = (QuestionData) lstData.get(intDataCount);
				setData(data);
				this.setEdiable(true);
				this.itemSaveEdit.setEnabled(true);
			} catch (RuntimeException e) {
				e.printStackTrace();
				// A half-read list is neither edited nor saved.
				this.setEdiable(false);
				this.itemSaveEdit.setEnabled(false);
			}
		}
	}
}
