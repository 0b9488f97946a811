/*
 * Shows a small fixed-size menu window offering to edit questions, run the quiz or close. Its menu
 * items and buttons register this frame as their listener and give their commands through
 * getJpCpmmand; the class defines no actionPerformed, so every event is handled by the one
 * inherited from QuizBaseFrame.
 */
package jp.dralefen.quiz;

import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * <p>クイズの編集・実行・終了を選ぶメニューフレームです。</p>
 */
public class QuizMainManuFrame extends QuizBaseFrame implements ActionListener, WindowListener {

	public void makeView() {
		this.setTitle("クイズユニット メニュー");

		// The content from setScreeen is added before sizing and centring, so the window is placed
		// with its menu and buttons already in it.
		this.getContentPane().add(BorderLayout.CENTER, setScreeen());
		this.setSize(163, 155);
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
		this.setResizable(false);
		/*
		 * フレームの大きさ変更はあらかじめ禁止しておきます。
		 */
	}

	/**
	 * メニューとボタンを並べた画面を構築します。
	 */

	public JPanel setScreeen() {
		JPanel content = new JPanel();
		content.setLayout(new BorderLayout());
		JPanel pnlNorth = new JPanel();
		pnlNorth.setLayout(new BorderLayout());
		
		JMenuBar menuBar;
		JMenu menuSystem;
		JMenuItem itemVersion, itemEdit, itemQuit;
		menuBar = new JMenuBar();

		menuSystem = new JMenu("システム");
		itemVersion = new JMenuItem("バージョン");
		itemVersion.addActionListener(this);
		itemVersion.setActionCommand(this.getJpCpmmand("showVersion"));
		itemVersion.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
				Event.ALT_MASK));
		menuSystem.add(itemVersion);
		menuSystem.addSeparator();
		itemEdit = new JMenuItem("問題を編集する");
		itemEdit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
				Event.ALT_MASK));
		itemEdit.addActionListener(this);
		itemEdit.setActionCommand(this.getJpCpmmand("doEdit"));
		menuSystem.add(itemEdit);
		menuSystem.addSeparator();

		itemQuit = new JMenuItem("終了");
		itemQuit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q,
				Event.CTRL_MASK));
		itemQuit.addActionListener(this);
		itemQuit.setActionCommand(this.getJpCpmmand("close"));
		menuSystem.add(itemQuit);
		menuBar.add(menuSystem);

		// The menu bar is placed in the north of a panel rather than set with setJMenuBar, so it
		// sits inside the content area above the buttons.
		pnlNorth.add(BorderLayout.NORTH, menuBar);
		content.add(BorderLayout.NORTH, pnlNorth);
		JPanel pnlCenter = new JPanel();
		pnlCenter.setLayout(new BoxLayout(pnlCenter, BoxLayout.Y_AXIS));
		JButton btnEdit = new JButton("問題を編集する。　");
		btnEdit.addActionListener(this);
		// Uses the same doEdit command as the menu item, so the button and Alt+E reach the same
		// handling.
		btnEdit.setActionCommand(this.getJpCpmmand("doEdit"));
		pnlCenter.add(btnEdit);
		JButton btnPlay = new JButton("クイズを実行する。");
		btnPlay.addActionListener(this);
		// play.start is offered only as a button; the menu has no matching item.
		btnPlay.setActionCommand(this.getJpCpmmand("play.start"));
		pnlCenter.add(btnPlay);
		JButton btnQuit = new JButton("メニュー終了。　　");
		btnQuit.addActionListener(this);
		btnQuit.setActionCommand(this.getJpCpmmand("close"));
		pnlCenter.add(btnQuit);
		content.add(pnlCenter, BorderLayout.CENTER);
		return content;
	}
}
