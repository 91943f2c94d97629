/*
 * One direction from a square: the position reached (-1 for none) and whether a capture is
 * possible there.
 */
package calrorix.implementacao;

public final class PosicaoAcessivel {
	private int posicao;
	private boolean capturavel;
	
	public int getPosicao() {
		return posicao;
	}

	public void setPosicao(int posicao) {
		this.posicao = posicao;
	}
	
	public boolean isCapturavel() {
		return capturavel;
	}

	/**
	 * Only true/false changes adjust the colour's shared capture count, so setting the same value
	 * twice does not count twice.
	 */
	public void setCapturavel( boolean capturavel, CorPecas cor ) {
		Tabuleiro tabuleiro = Tabuleiro.getInstance();
		
		if ( ( this.capturavel == true ) && ( capturavel == false ) )
			tabuleiro.decrementaMovimentosCaptura( cor.getInt() );
		else if ( ( this.capturavel == false ) && ( capturavel == true ) )
			tabuleiro.incrementaMovimentosCaptura( cor.getInt() );

		this.capturavel = capturavel;
	}

	public PosicaoAcessivel() {
		setPosicao( -1 );
		this.capturavel = false;
	}
	
	/**
	 * Resets the slot without adjusting the capture count.
	 */
	public void reinicia() {
		setPosicao( -1 );
		this.capturavel = false;
	}
	
}
