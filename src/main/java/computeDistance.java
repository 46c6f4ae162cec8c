/*
 * Worker threads drain a shared queue of candidate lines, score each against the source vectors,
 * and merge the scores into a shared result list kept best-first and capped at the top N. Each
 * line is turned into vectors, every source-candidate vector pair is scored by cosine, the pairs
 * are sorted descending, and a greedy one-to-one matching is averaged. The static lock is held
 * while updating the result list and the end-marker count, which every worker checks to decide
 * when to stop.
 */
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Queue;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class computeDistance implements Runnable{
	
	Queue<CaseDoc> _caseQueue;
	ArrayList<ArrayList<Double>> _srcVect;
	Vector<CaseDoc> _resultDocVect;
	int _wordVecDim = 100;
	int _files_count = 0;
	/**
	 * Shared by all workers; counts the end markers taken from the queue so far.
	 */
	static int ended_count = 0 ;
	static int run_times = 0;
	int _topN = 10;
	public static Lock lock = new ReentrantLock(); 
	int _minSentenLen = 6;
	/**
	 * Orders ResMatrix entries by descending _corrDist.
	 */
	private static Comparator<ResMatrix> cResMatrix = new Comparator<ResMatrix>(){
		@Override
		public int compare(ResMatrix res1, ResMatrix res2){
			return Double.compare(res2._corrDist, res1._corrDist);
		}
	};
	
	public computeDistance(ArrayList<ArrayList<Double>> srcVect,int wordVecDim,
							Queue<CaseDoc> caseQueue, Vector<CaseDoc> resultDocVect,
							int topNumber, int files_count){
		_caseQueue = caseQueue;
		_srcVect = srcVect;
		_wordVecDim = wordVecDim;
		_resultDocVect = resultDocVect;
		_topN = topNumber;
		_files_count = files_count;
	}
	

	    @Override
	    public void run() {
	    	boolean finished = false;
	        while (!finished){
	        	CaseDoc curElement = _caseQueue.poll();
	        	// Empty lines are passed over; ";;;" is the end-of-file marker.
	        	if (curElement == null || curElement._line.equals("") ){
	        		try {
						Thread.sleep(1000);
						// After an empty poll and a one-second wait, a worker stops once every
						// expected end marker has been counted, so workers that never took the
						// marker still exit.
						if (ended_count == _files_count){
		        			finished = true;
		        		}	
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
	        		
	        	}else if (curElement._line.equals(";;;")){
	        		// end-of-file marker
	        		lock.lock();
	        		ended_count++;
	        		// Only the worker that took the marker stops here; with files_count 1, as main
	        		// passes it, a single marker is enough.
	        		if (ended_count == _files_count){
	        			finished = true;
	        		}
	        		lock.unlock();
	        	}else	            
	            checkNewElement(curElement);
	        }
	      
	    }
	    /**
	     * Sorts the inclusive range from start to end in descending _corrDist order, partitioning
	     * around the value of the first element in the range.
	     */
	    public  void quickSort(ArrayList<ResMatrix> resMatrix, int start, int end) { 
	        if (start >= end ) {
	            return; 
	        }
	        else{
	            Double base = resMatrix.get(start)._corrDist; 
	            int i = start, j = end; 
	            
	            while(true)
	            { 
	                while(resMatrix.get(i)._corrDist > base && i < end) 
	                    i++; 
	                while(resMatrix.get(j)._corrDist  < base && j > start) 
	                    j--; 
	                if(i <= j) { 
	                    ResMatrix temp = new ResMatrix(resMatrix.get(i)._row,resMatrix.get(i)._col,resMatrix.get(i)._corrDist); 
	                    resMatrix.set(i,resMatrix.get(j));
	                    resMatrix.set(j,temp); 
	                    i++; 
	                    j--; 
	                } 
	                if(i > j) 
	                    break;
	                } 
	            if(start < j) 
	            	quickSort(resMatrix, start, j); 
	            if(end > i) 
	            	quickSort(resMatrix, i, end); 
	        }
	    }
	    /**
	     * Descending sort by _corrDist that compares each position with every later one.
	     */
	    public  void bubbleSort(ArrayList<ResMatrix> resMatrix) {  
	       
	        int size = resMatrix.size();  
	        for (int i = 0 ; i < size-1; i++)
	            for (int j = i+1; j < size; j++){
	            	if (resMatrix.get(i)._corrDist  < resMatrix.get(j)._corrDist){       
                        ResMatrix temp = resMatrix.get(i);                        
                        resMatrix.set(i, resMatrix.get(j));
                        resMatrix.set(j, temp);  
	            	}
	            }   
	    } 
	    
	    public void checkNewElement(CaseDoc curDoc){
	    	 
	    	 boolean inserted = false;
	    	 run_times++;
		     ArrayList<ArrayList<Double>> curVect = Vect.getVector(curDoc._line,_wordVecDim);
		     // lenDeal caps the number of matches; because each row and each column is used at
		     // most once, the count also never exceeds the number of source rows.
		     int lenDeal = curVect.size();
		     ArrayList<ResMatrix> arrRowColMatrix = new ArrayList<ResMatrix>();
		   
		     // Builds every source-row by candidate-column pair: 3 source vectors and 4 candidate
		     // vectors give 12 scored pairs.
		     for ( int iRow = 0; iRow <_srcVect.size();iRow++){
				     for ( int iCol = 0; iCol<curVect.size();iCol++){
				      Double tempDist = Vect.computeCosine(_srcVect.get(iRow),curVect.get(iCol));
				      arrRowColMatrix.add(new ResMatrix(iRow,iCol,tempDist));
				     }
		     }
		     quickSort(arrRowColMatrix,0,arrRowColMatrix.size()-1);
		     ArrayList<Integer> resRow = new ArrayList<Integer>();
		     ArrayList<Integer> resCol = new ArrayList<Integer>();
		     
		     // greedily pair each row and column at most once, best similarity first
		     for (int iRes=0;iRes<arrRowColMatrix.size() && curDoc._resRowColDist.size() < lenDeal;iRes++){
			      if (resRow.contains(arrRowColMatrix.get(iRes)._row) || resCol.contains(arrRowColMatrix.get(iRes)._col))
			    	  continue;
			      else{
				       resRow.add(arrRowColMatrix.get(iRes)._row);
				       resCol.add(arrRowColMatrix.get(iRes)._col);		      
				       curDoc._resRowColDist.add(arrRowColMatrix.get(iRes));
					   curDoc._distance +=  arrRowColMatrix.get(iRes)._corrDist; 
			      }
		     }
		     // Averages the chosen similarities; a candidate with no full vector gives 0.0/0,
		     // which is NaN, and that is reset to 0.0 below because 0 is under _minSentenLen.
		     curDoc._distance = (curDoc._distance)/curDoc._resRowColDist.size();
		     if (curVect.size()< _minSentenLen ){
		    	 curDoc._distance = 0.0; //当句子长度较短时
		     }
		     
		     lock.lock();
		     // Inserts before the first entry with a strictly lower score, so an equal score goes
		     // after the earlier entry; with topN 2 and scores [0.9, 0.5], a score of 0.7 lands at
		     // index 1 and the trim below drops 0.5.
		     for (int i=0; i< _resultDocVect.size();i++){
		    	 if (curDoc._distance > _resultDocVect.get(i)._distance){
		    		 _resultDocVect.add(i,curDoc);
		    		 inserted = true;
		    		 break;
		    	 }
		     }
		     // A score no higher than any existing entry is appended only while the list has room.
		     if (_resultDocVect.size()< _topN && !inserted)
		    	 _resultDocVect.add(curDoc);
		     
		     if (_resultDocVect.size() > _topN){
		    	 _resultDocVect.remove(_topN);
		     }
		     lock.unlock();
	     
	    }
}
