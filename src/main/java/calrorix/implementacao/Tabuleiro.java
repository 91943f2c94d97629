package calrorix.implementacao;

import java.util.HashSet;
import java.util.Set;

/**
 * Esta classe gerencia as posições do tabuleiro.
 */
public final class Tabuleiro {
	private static Tabuleiro instance = new Tabuleiro();
	
	/**
	 * Column heights of the hexagonal board, from column 0 to 8. They add up to 60, the size of
	 * posicoes and the length of posicaoInicial.
	 */
	private int[] alturaColuna = { 5, 6, 7, 8, 8, 8, 7, 6, 5 };
	private int posicaoSelecionada = -1;
	private int[] movimentosCaptura = new int[2];
	private int[][] numeroPecas = new int[2][3];
	private Set<Integer> pecasPretas = new HashSet<Integer>();
	private Set<Integer> pecasBrancas = new HashSet<Integer>();
	
	/**
	 * One character per position in index order: upper case is white, lower case is black, and
	 * t/r/z mean TOTT/TZARRA/CALRORIX. Any other character makes iniciarPosicoes throw.
	 */
	private String posicaoInicial = "ttttTTrrrRTTRzzZRTTRZtTZRTTRZTtzrttrztTzrttrzZZrttrRRRttTTTT";
	
	private Posicao[] posicoes;
	/**
	 * Index of the first position in each column, the running sum of alturaColuna. A position
	 * index is posicaoVertical[coluna] + linha, so column 2, row 3 is 11 + 3 = 14.
	 */
	private int[] posicaoVertical = {
		0, 5, 11, 18, 26, 34, 42, 49, 55 // alturaColuna: 5  6  7  8  8  8  7  6  5
	};
	
	public static Tabuleiro getInstance()
	{
		return instance;
	}

	/**
	 * Construtor.
	 */
	public Tabuleiro() {
		int i, j, p;
		
		this.posicoes = new Posicao[60];
		for(i = 0; i < alturaColuna.length; i++) {
			for(j = 0; j < alturaColuna[i]; j++) {
				p = posicaoVertical[i] + j;
				this.posicoes[p] = new Posicao(this, i, j);
			}
		}
		
		// Adjacency is computed only after every Posicao exists, because a neighbour may lie in a
		// later column.
		for (Posicao posicao : this.posicoes) {
			posicao.setPosicaoAdjacente();
		}
	}
	
	/**
	 * Atualiza se a posição de destino é capturável a partir da posição de origem.
	 * 
	 * @param pos Posição de origem
	 * @param dir Direção
	 * @param destino Posição de destino
	 */
	public void atualizaCaptura(int pos, int dir, int destino) {
		CorPecas corPosicao = this.posicoes[pos].getPilha().getCor();
		// Capture needs an opposite colour and an origin stack at least as tall as the target.
		// When destino is negative the && stops before posicoes[destino] is indexed.
		this.getPosicao(pos).getPosicaoAcessivel()[dir].setCapturavel(destino >= 0 && corPosicao == this.posicoes[destino].getPilha().getCor().inverso() && this.posicoes[pos].getPilha().getAltura() >= this.posicoes[destino].getPilha().getAltura(), corPosicao);
	}
	
	/**
	 * Atualiza a contagem de movimento.
	 * 
	 * @param origem Posição de origem
	 * @param destino posição de destino
	 */
	public void atualizaContagemMovimento(int origem, int destino) {
		Posicao pOrigem = this.posicoes[origem];
		Posicao pDestino = this.posicoes[destino];
		
		if (pOrigem.getPilha().getCor() == CorPecas.PRETAS) {
			pecasPretas.remove(origem);
			
			if (pDestino.getPilha().getCor() == CorPecas.BRANCAS) {
				pecasPretas.add(destino);
				pecasBrancas.remove(destino);
			}
		} else if (pOrigem.getPilha().getCor() == CorPecas.BRANCAS) {
			pecasBrancas.remove(origem);
			
			if (pDestino.getPilha().getCor() == CorPecas.PRETAS) {
				pecasBrancas.add(destino);
				pecasPretas.remove(destino);
			}
		}
		
		// Index 0 is black and 1 is white, the same as in atualizaContagem. This is called before
		// the move, so destino still holds the stack that is about to be captured.
		int colunaDestino = -1;
		if (pDestino.getPilha().getCor() == CorPecas.PRETAS) {
			colunaDestino = CorPecas.PRETAS.getInt();
		} else if (pDestino.getPilha().getCor() == CorPecas.BRANCAS) {
			colunaDestino = CorPecas.BRANCAS.getInt();
		}
		
		// The type column is 0 for CALRORIX, 1 for TZARRA and 2 for TOTT.
		int tipo = (pDestino.getPilha().getPecaBase() == Peca.CALRORIX) ? 0 : (pDestino.getPilha().getPecaBase() == Peca.TZARRA) ? 1 : 2;
		numeroPecas[colunaDestino][tipo] -= 1;
	}
	
	/**
	 * Atualiza a próxima posição de captura.
	 * 
	 * @param pos Posição de origem
	 * @param dir Direção
	 * @param destino Posição de destino
	 */
	public void atualizaProximo(int pos, int dir, int destino) {
		this.getPosicao(pos).getPosicaoAcessivel()[dir].setPosicao(destino);
		this.atualizaCaptura(pos, dir, destino);
	}
	
	public void decrementaMovimentosCaptura(int cor) {
		this.movimentosCaptura[cor]--;
	}

	/**
	 * Verifica se o movimento é permitido.
	 * 
	 * @param origem Posição de origem
	 * @param destino Posição de destino
	 * @param empilhavel Verdadeiro se pode empilhar ou falso caso não possa
	 * @return Verdadeiro caso o movimento seja permitido ou falso caso contrário
	 */
	public boolean isMovimentoPermitido(int origem, int destino, boolean empilhavel) {
		// -1 means nothing is selected.
		if (origem == -1) {
			return false;
		}
		
		PosicaoAcessivel[] proximos = this.posicoes[origem].getPosicaoAcessivel();
		
		for (int i = 0; i < 6; i++) {
			if (proximos[i].getPosicao() == destino) {
				Pilha pilhaDestino = this.posicoes[destino].getPilha();
				Pilha pilhaOrigem = this.posicoes[origem].getPilha();
				
				if(pilhaDestino != null && pilhaOrigem != null) {
					// A same-colour destination is accepted only when empilhavel is true. Any
					// other destination must be marked capturable.
					if (proximos[i].isCapturavel() || (pilhaDestino.getCor() == pilhaOrigem.getCor() && empilhavel)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public int getPosicaoSelecionada() {
		return this.posicaoSelecionada;
	}
	
	public int getMovimentosCaptura(int cor) {
		return this.movimentosCaptura[cor];
	}
	
	public int getNumeroPeca(int cor, int peca) {
		return this.numeroPecas[cor][peca];
	}
	
	/**
	 * Obtém o número da posição adjacente a uma posição de origem em uma direção.
	 * 
	 * @param posicao Posição de origem
	 * @param direcao Direção
	 * @return Posição para a direção baseada na posição de origem
	 */
	public int getNumeroPosicaoAdjacente(int posicao, int direcao) {
		int coluna = this.posicoes[posicao].getColuna();
		int linha = this.posicoes[posicao].getLinha();
		
		switch (direcao) {
			case 0:
				// Direction 0 is one step up the column. Rows 3 and 4 of column 4 sit on either
				// side of the empty centre, so that step is blocked there.
				if (linha < this.alturaColuna[coluna] - 1 && !(coluna == 4 && linha == 3)) {
					return posicao + 1;
				}
				break;
			case 1:
				if ((coluna >= 4 && linha == this.alturaColuna[coluna] - 1) || posicao == 21 || coluna == 8) {
					return -1;
				} else {
					// Moving to the next column depends on whether it is shorter or taller and on
					// the gap around the centre. The offset of 0 or 1 applies that, and indices
					// 21, 22, 30 to 33 and 37, 38 border the gap.
					return posicao + this.alturaColuna[coluna] + ((posicao > 21 && (posicao < 30 || posicao > 33)) ? 0 : 1);
				}
			case 2:
				if((coluna >= 4 && linha == 0) || posicao == 22 || coluna == 8) {
					return -1;
				} else {
					return posicao + this.alturaColuna[coluna] - 1 + ((posicao > 21 && (posicao < 30 || posicao > 33)) ? 0 : 1);
				}
			case 3:
				// Direction 3 is one step down, with the same block across the centre as direction
				// 0.
				if (linha > 0 && !(coluna == 4 && linha == 4)) {
					return posicao - 1;
				}
				break;
			case 4:
				if ((coluna <= 4 && linha == 0) || posicao == 38 || coluna == 0) {
					return -1;
				} else {
					return posicao - this.alturaColuna[coluna] + ((posicao < 39 && (posicao < 27 || posicao > 29)) ? 0 : -1);
				}
			case 5:
				if (coluna != 0 && posicao != 37 && !(coluna <= 4 && linha == this.alturaColuna[coluna] - 1)) {
					return posicao - this.alturaColuna[coluna] + ((posicao > 24 && (posicao < 34 || posicao > 36) && (posicao < 30 || posicao > 33)) ? 0 : 1);
				} else {
					return -1;
				}
		}
       
		return -1;
    }

	public Posicao getPosicao(int posicao) {
		return this.posicoes[posicao];
	}

	public int[] getPosicaoVertical() {
		return this.posicaoVertical;
	}
	
	public void incrementaMovimentosCaptura(int cor) {
		this.movimentosCaptura[cor]++;
	}

	public void iniciarContagem() {
		
		// Everything is rebuilt from scratch, so it is safe to call repeatedly, for example after
		// pieces are placed.
		for(int i = 0; i < 2; i++)
		{
			this.movimentosCaptura[i] = 0;
			for(int j = 0; j < 3; j++)
				this.numeroPecas[i][j] = 0;
		}
		
		pecasPretas.clear();
		pecasBrancas.clear();
		
		for(int i = 0; i < this.posicoes.length; i++)
			this.atualizaContagem(i);
	}

	/**
	 * Atualiza quais são os movimentos possíveis.
	 */
	public void iniciarMovimentosPossiveis() {
		for(int pos = 0; pos < this.posicoes.length; pos++)
			movimentosPossiveis(pos);
	}

	/**
	 * Dispõe as peças no tabuleiro.
	 */
	public void iniciarPosicoes() {
		// The string's order matches posicoes index order, so character i becomes position i.
		for(int i = 0; i < posicaoInicial.length(); i++) {
			Pilha novaPilha = new Pilha();
			novaPilha.setAltura(1);
			
			switch (posicaoInicial.charAt(i)) {
				case 'R':
					novaPilha.setCor(CorPecas.BRANCAS);
					novaPilha.setPecaBase(Peca.TZARRA);
					break;
				case 'T':
					novaPilha.setCor(CorPecas.BRANCAS);
					novaPilha.setPecaBase(Peca.TOTT);
					break;
				case 'Z':
					novaPilha.setCor(CorPecas.BRANCAS);
					novaPilha.setPecaBase(Peca.CALRORIX);
					break;
				case 'r':
					novaPilha.setCor(CorPecas.PRETAS);
					novaPilha.setPecaBase(Peca.TZARRA);
					break;
				case 't':
					novaPilha.setCor(CorPecas.PRETAS);
					novaPilha.setPecaBase(Peca.TOTT);
					break;
				case 'z':
					novaPilha.setCor(CorPecas.PRETAS);
					novaPilha.setPecaBase(Peca.CALRORIX);
					break;
				default:
					throw new RuntimeException("Caractere não-definido!");
			}
			
			this.posicoes[i].setPilha(novaPilha);
		}
	}

	/**
	 * Remove as peças do tabuleiro.
	 */
	public void limparTabuleiro() {
		for (Posicao posicao : this.posicoes) {
			posicao.setPilha(null);
		}
	}

	/**
	 * Reseta a captura para uma posição de origem.
	 * 
	 * @param pos Posição de origem
	 * @param dir Direção
	 */
	public void resetCapturavel(int pos, int dir) {
		CorPecas corPosicao = this.posicoes[pos].getPilha().getCor();
		this.getPosicao(pos).getPosicaoAcessivel()[dir].setCapturavel(false, corPosicao);
	}
	
	public void setNumeroPeca(int[][] numeroPeca) {
		this.numeroPecas = numeroPeca;
	}

	/**
	 * Responsável por tratar o clique.
	 * 
	 * @param x Coordenada X
	 * @param y Coordenada Y
	 */
	public void tratarClique(int x, int y) {
		Partida partida = Partida.getInstance();

		// Clicks are ignored while it is not this player's turn or when they land outside the
		// board.
		if (!partida.isMeuTurno() || !this.isCoordenadaValida(x, y)) {
			return;
		}
		
		int posicaoClicada = this.posicaoVertical[x] + y;
		
		if (this.posicoes[posicaoClicada].getPilha() == null) { // clicou em uma posição vazia
			return;
		}
		
		// O primeiro movimento não é empilhável, depois pode ser empilhado
		if (!this.isMovimentoPermitido(this.posicaoSelecionada, posicaoClicada, !partida.getLanceAtual().isPrimeiroMovimento()) || partida.isPartidaEncerrada()) {
			// Seleciona uma posição se ela possui a mesma cor do jogador atual
			if (partida.getJogador().getCor() == this.posicoes[posicaoClicada].getPilha().getCor()) {
				this.setPosicaoSelecionada(x, y);
			} else {
				this.setPosicaoSelecionada(-1, -1); // Limpa seleção
			}
		} else {
			partida.realizaMovimento(this.posicaoSelecionada, posicaoClicada);
			this.setPosicaoSelecionada(-1, -1); // Limpa seleção
		}
	}

	private void atualizaContagem(int pos) {
		Posicao posicao = this.posicoes[pos];
		int cor = -1;
		
		if(posicao.getPilha() != null) {
			if (posicao.getPilha().getCor() == CorPecas.PRETAS) {
				cor = CorPecas.PRETAS.getInt();
				pecasPretas.add(pos);
			} else if (posicao.getPilha().getCor() == CorPecas.BRANCAS) {
				cor = CorPecas.BRANCAS.getInt();
				pecasBrancas.add(pos);
			}
			
			if (cor >= 0) {
				int tipo = (posicao.getPilha().getPecaBase() == Peca.CALRORIX) ? 0 : (posicao.getPilha().getPecaBase() == Peca.TZARRA) ? 1 : 2;
				this.numeroPecas[cor][tipo]++;
			}
		}
	}

	private boolean isCoordenadaValida(int x, int y) {
		// Column x is checked before alturaColuna[x] is read, so an out-of-range x can never index
		// the array.
		if (x >= 0 && x < this.alturaColuna.length && y >= 0 && this.alturaColuna[x] > y) {
			return true;
		}
		
		return false;
	}
		
	private void movimentoPossivelDirecao(int posicao, int direcao) {
		boolean terminou = false;
		int tempPos = posicao;
		Posicao posicaoP = this.posicoes[posicao];
		int alturaPosicao = posicaoP.getPilha().getAltura();
		CorPecas corPosicao = posicaoP.getPilha().getCor();
			
		// The walk skips empty positions and stops at the first occupied one or at the edge. The
		// result is -1 at the edge, otherwise that stack's index.
		do {
			tempPos = this.posicoes[tempPos].getPosicaoAdjacente()[direcao];
				
			if(tempPos == -1) {
				terminou = true;
			} else if (this.posicoes[tempPos].getPilha() != null) {
				terminou = true;
				posicaoP.getPosicaoAcessivel()[direcao].setCapturavel(this.posicoes[tempPos].getPilha().getCor() == corPosicao.inverso() && alturaPosicao >= this.posicoes[tempPos].getPilha().getAltura(), corPosicao);
			}
		} while(!terminou);
			
		posicaoP.getPosicaoAcessivel()[direcao].setPosicao(tempPos);
	}
	
	private void movimentosPossiveis(int posicao) {
		for (int direcao = 0; direcao < 6; direcao++) {
			// Every direction is reset first, so an empty position is left with no stale targets.
			this.posicoes[posicao].getPosicaoAcessivel()[direcao].reinicia();
		}
		
		if(this.posicoes[posicao].getPilha() == null) { // Não possui peça
			return;
		}
		
		for(int direcao = 0; direcao < 6; direcao++) {
			movimentoPossivelDirecao(posicao, direcao);
		}
	}

	private void setPosicaoSelecionada(int x, int y) {
		if (x >= 0 && y >= 0) {
			posicaoSelecionada = this.getPosicaoVertical()[x] + y;
		} else {
			posicaoSelecionada = -1;
		}
	}
}
