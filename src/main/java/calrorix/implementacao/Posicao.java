/*
 * One board square at a column and row, holding the pile on it if there is one. It keeps six
 * adjacent position numbers and six PosicaoAcessivel slots, one per direction, and opposite
 * directions differ by three. The slots start empty (-1), and setPosicaoAdjacente fills adjacency
 * from the board's geometry.
 */
package calrorix.implementacao;

public final class Posicao {
	
	private int linha;
	private int coluna;
	private Pilha pilha;
	private Tabuleiro tabuleiro;
	
	private int[] posicaoAdjacente;
	private PosicaoAcessivel[] posicaoAcessivel;
	
	public int getLinha() {
		return linha;
	}

	public int getColuna() {
		return coluna;
	}

	public Pilha getPilha() {
		return pilha;
	}

	public void setPilha(Pilha pilha) {
		this.pilha = pilha;
	}
	
	public int[] getPosicaoAdjacente() {
		return posicaoAdjacente;
	}
	
	public void setPosicaoAdjacente() {
		for ( int direcao = 0; direcao < 6; direcao++ ) {
			// The square's own number is the board's value for its column plus its row, so it is
			// the same for all six directions.
			int numeroPosicao = tabuleiro.getPosicaoVertical()[ this.coluna ] + this.linha;
			posicaoAdjacente[direcao] = tabuleiro.getNumeroPosicaoAdjacente( numeroPosicao, direcao );
		}
	}

	
	public PosicaoAcessivel[] getPosicaoAcessivel() {
		return posicaoAcessivel;
	}

	public Posicao( Tabuleiro tabuleiro, int coluna, int linha  ){
		this.tabuleiro = tabuleiro;
		this.posicaoAdjacente = new int[6];
		this.posicaoAcessivel = new PosicaoAcessivel[6];

		this.coluna = coluna;
		this.linha = linha;
		
		for ( int i = 0; i < this.posicaoAcessivel.length; i++ )
			this.posicaoAcessivel[i] = new PosicaoAcessivel();
		
	}
	
}
