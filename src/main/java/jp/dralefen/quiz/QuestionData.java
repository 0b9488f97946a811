package jp.dralefen.quiz;

import java.util.LinkedList;

/**
 * Holds one question, its correct answer number and the choice texts in the order they were added.
 */
public  class QuestionData{
	
		//変数域

		//クイズ文字列
		String strQuestion = "";
		//クイズ正解
		int intAnser = 0;
		//クイズ回答リンク配列
		LinkedList lstAnser = new LinkedList();

		
		/**
		 * 正解を返す
		 * @return
		 */
		public int getIntAnser() {
			
			return intAnser;
		}
		/**
		 * 正解を設定する
		 * @param intAnset
		 */
		public void setIntAnser(int intAnset) {
			
			intAnser = intAnset;
			
		}
		/**
		 * クイズ文字列を返す
		 * @return
		 */
		public String getQuestion() {
			
			return strQuestion;
		}
		/**
		 * クイズ文字列を設定する
		 * @param strQuestion
		 */
		public void setQuestion(String strQuestion) {
			
			this.strQuestion = strQuestion;
			
		}
		/**
		 * クイズ回答文字列リンク配列にクイズ回答文字列を登録する
		 * @param strAnset
		 */
		public void addAnserText(String strAnset) {
			
			lstAnser.add(strAnset);
			
		}
		/**
		 * クイズ回答文字列リンク配列をクリア(初期設定用)
		 */
		public void clear() {
			
			// Clears only the choices; the question text and the answer number stay.
			lstAnser.clear();
			
		}
		/**
		 * クイズ回答文字列リンク配列を返す(回答の選択肢)
		 * @return
		 */
		public LinkedList getLstAnser() {
			// Returns the live list, so changes made by the caller change this object.
			return lstAnser;
		}
		/**
		 * クイズ回答文字列リンク配列登録数を返す(サイズ)
		 * @return
		 */
		public int size() {
		
			return lstAnser.size();
			
		}
		/**
		 * クイズ回答リンク配列から任意の回答文字列を返す
		 * @param intCount
		 * @return
		 */
		public Object get(int intCount) {
			// An index at or past the end gives null, but a negative index still throws from
			// LinkedList.
			if(lstAnser.size() > intCount){
				
				return lstAnser.get(intCount);				
			}else{
				
				return null;
				
			}
		}
	}
