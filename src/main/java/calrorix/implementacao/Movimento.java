/*
 * A single move from one numbered board position to another, applied to the shared board. Origin
 * and destination both -1 mean passing the turn and change nothing. Otherwise it updates move
 * counts, moves or stacks the origin's pile onto the destination, relinks neighbours across the
 * emptied square and recomputes capture links around the destination.
 */
package calrorix.implementacao;

import java.io.Serializable;

public final class Movimento implements Serializable {
	private static final long serialVersionUID = -4289578208249140039L;
	
	private final int origem;
	private final int destino;

	public int getOrigem() {
		return origem;
	}

	public int getDestino() {
		return destino;
	}
	
	public Movimento(int posicaoOrigem, int posicaoDestino) {
		this.origem = posicaoOrigem;
		this.destino = posicaoDestino;
	}
	
	public void realizaMovimento() {

		if ( this.isPassarVez() )
			return;
		
		Tabuleiro tabuleiro = Tabuleiro.getInstance();
		tabuleiro.atualizaContagemMovimento( this.origem, this.destino );
		
		// Read before the destination is overwritten so its height can still be added when
		// stacking.
		Pilha pilhaAntiga = tabuleiro.getPosicao( this.destino ).getPilha();
		
		// Stacking needs both squares to hold piles of the same colour; otherwise the
		// destination's capture marks are reset first.
		boolean empilhamento = (this.origem >= 0) && (this.destino >= 0) &&
				(tabuleiro.getPosicao( this.origem ).getPilha().getCor() == 
				tabuleiro.getPosicao( this.destino ).getPilha().getCor());
		
		if ( !empilhamento ) {
			for ( int direcao=0; direcao < 6; direcao++ )
				tabuleiro.resetCapturavel( this.destino, direcao );
		}
				
		tabuleiro.getPosicao( this.destino ).setPilha( 
				tabuleiro.getPosicao( this.origem ).getPilha() );
		
		if ( empilhamento ){
			Pilha pilhaOrigem = tabuleiro.getPosicao( this.origem ).getPilha();
			// The origin's pile object now also sits at the destination, so growing it by the old
			// height updates the destination; for example, a pile of 2 onto a pile of 3 gives 5.
			pilhaOrigem.setAltura( pilhaOrigem.getAltura() + pilhaAntiga.getAltura() );
		} 
		
		// Directions d and (d+3)%6 are opposite, so each pair of the origin's neighbours is linked
		// to each other across the square being emptied.
		for ( int direcao=0; direcao < 3; direcao++ ) {
			int pos1 = tabuleiro.getPosicao( this.origem ).getPosicaoAcessivel()[direcao].getPosicao();
			int pos2 = tabuleiro.getPosicao( this.origem ).getPosicaoAcessivel()[(direcao+3)%6].getPosicao();
			if (pos1 >= 0 )
				tabuleiro.atualizaProximo( pos1, (direcao+3)%6, pos2 );
			if (pos2 >= 0 )
				tabuleiro.atualizaProximo( pos2, direcao, pos1 );
		}
		
		for ( int direcao=0; direcao < 6; direcao++ ) {
			int pos = tabuleiro.getPosicao( this.destino ).getPosicaoAcessivel()[direcao].getPosicao();
			tabuleiro.atualizaCaptura( this.destino, direcao, pos );
			if ( pos >= 0 )
				tabuleiro.atualizaCaptura( pos, (direcao+3)%6, this.destino );
			
			tabuleiro.resetCapturavel( this.origem, direcao );
		}
		
		// Cleared last because the steps above still read the origin's pile and neighbours.
		tabuleiro.getPosicao( this.origem ).setPilha( null );

	}
	
	private boolean isPassarVez() {
		if (( this.origem == -1 ) && ( this.destino == -1 ))
			return true;
		return false;
	}
}
