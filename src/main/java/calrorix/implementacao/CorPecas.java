/*
 * Two piece colours, each with an integer index (white 1, black 0), a display name and its
 * opposite.
 */
package calrorix.implementacao;

public enum CorPecas {
	
	PRETAS, BRANCAS;
	
	public int getInt() {
		return ( this.equals(BRANCAS)) ? 1 : 0;
	}
	
	public String toString() {
		return ( this.equals(BRANCAS)) ? "Brancas" : "Pretas";
	}
	
	public CorPecas inverso() {
		return this.equals(BRANCAS) ? PRETAS : BRANCAS;
	}

}
