package jp.dralefen.quiz;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.net.URISyntaxException;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Finds the program's windows and works them as a person would. */
final class Gui{

	/** The quiz that the tests play and load: three questions, right choices 2, 3 and 1. */
	static File quiz(){
		try{
			return new File(Gui.class.getResource("quiz.xml").toURI());
		}catch(URISyntaxException e){
			throw new IllegalStateException(e);
		}
	}

	/** Starts the program as its start command does and gives the menu window. */
	static QuizMainManuFrame start(String... args){
		boot.main(args);
		return frame(QuizMainManuFrame.class,"クイズユニット メニュー");
	}

	/** Opens the editor with the menu's 問題を編集する. */
	static QuizEditFrame editor(QuizMainManuFrame menu){
		click(button(menu,"問題を編集する。　"));
		return frame(QuizEditFrame.class,"クイズユニット Editer");
	}

	static <T> T waitFor(Supplier<T> find){
		for(long end = System.currentTimeMillis() + 15000;System.currentTimeMillis() < end;){
			T found = find.get();
			if(found != null)return found;
			sleep(50);
		}
		throw new AssertionError("not shown in time");
	}

	static void until(BooleanSupplier test){
		waitFor(() -> test.getAsBoolean() ? Boolean.TRUE : null);
	}

	static void sleep(long millis){
		try{
			Thread.sleep(millis);
		}catch(InterruptedException e){
			throw new IllegalStateException(e);
		}
	}

	/** Runs on the event thread and waits for it. */
	static void edt(Runnable run){
		try{
			SwingUtilities.invokeAndWait(run);
		}catch(Exception e){
			throw new IllegalStateException(e);
		}
	}

	/** Clicks on the event thread without waiting, since a click may open a modal dialog. */
	static void click(AbstractButton button){
		SwingUtilities.invokeLater(button::doClick);
	}

	static <T extends Component> T find(Container root,Class<T> type,Predicate<T> test){
		Component[] children = root instanceof JMenu ? ((JMenu)root).getMenuComponents() : root.getComponents();
		for(Component child : children){
			if(type.isInstance(child) && test.test(type.cast(child)))return type.cast(child);
			if(child instanceof Container){
				T found = find((Container)child,type,test);
				if(found != null)return found;
			}
		}
		return null;
	}

	static AbstractButton button(Container root,String text){
		AbstractButton button = find(root,AbstractButton.class,b -> text.equals(b.getText()));
		if(button == null)throw new AssertionError("no button " + text);
		return button;
	}

	static <T extends Frame> T frame(Class<T> type,String title){
		return waitFor(() -> {
			for(Frame frame : Frame.getFrames()){
				if(frame.isShowing() && type.isInstance(frame) && title.equals(frame.getTitle()))return type.cast(frame);
			}
			return null;
		});
	}

	/** A showing dialog's component of that type, in a dialog of that title (null: any title). */
	static <T extends Component> T shown(Class<T> type,String title){
		for(Window window : Window.getWindows()){
			if(window.isShowing() && window instanceof Dialog && (title == null || title.equals(((Dialog)window).getTitle()))){
				T found = find(window,type,x -> true);
				if(found != null)return found;
			}
		}
		return null;
	}

	static JOptionPane pane(String title){
		return waitFor(() -> shown(JOptionPane.class,title));
	}

	/** Answers the option dialog as its button would. */
	static void answer(JOptionPane pane,int option){
		edt(() -> pane.setValue(option));
	}

	/** Picks the file in the file chooser that is showing and approves it. */
	static void choose(File file){
		JFileChooser chooser = waitFor(() -> shown(JFileChooser.class,null));
		edt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	/** Fails when an option dialog shows within a second and a half. */
	static void noPane(){
		sleep(1500);
		if(shown(JOptionPane.class,null) != null)throw new AssertionError("a dialog is shown");
	}
}
