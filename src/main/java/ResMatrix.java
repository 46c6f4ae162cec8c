/**
 * Records one pairing of a source vector row with a candidate vector column and their cosine
 * similarity.
 */
public class ResMatrix {
	int _row = 0;
	int _col = 0;
	Double _corrDist = 0.0;
	
	public ResMatrix(){
		_row = 0;
		_col = 0;
		_corrDist = 0.0;
	}
	public ResMatrix(int row,int col,Double corrDis){
		_row = row;
		_col = col;
		_corrDist = corrDis;
	}
	public String toString(){
		return _row+" "+_col+" "+_corrDist;
	}
}
