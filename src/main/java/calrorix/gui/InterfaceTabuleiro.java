package calrorix.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

import calrorix.implementacao.CorPecas;
import calrorix.implementacao.Lance;
import calrorix.implementacao.Movimento;
import calrorix.implementacao.Partida;
import calrorix.implementacao.Peca;
import calrorix.implementacao.Pilha;
import calrorix.implementacao.Posicao;
import calrorix.implementacao.Tabuleiro;

/**
 * Interface gráfica do tabuleiro do jogo.
 * 
 */
public final class InterfaceTabuleiro extends JPanel {

	private static final long serialVersionUID = -5214270104801318286L;
	/* Pixels entre a borda e o tabuleiro */
	private static final int bordaExterna = 20;
	/* Coordenada do y da base da primeira linha do tabuleiro (linha de baixo) */
	private int baseY;
	/* Tamanho da unidade base do tabuleiro */
	private int unidade;

	/**
	 * Pinta o tabuleiro.
	 */
	@Override
	public void paintComponent(final Graphics grafico) {
		super.paintComponent(grafico);
		final Graphics2D grafico2D = (Graphics2D) grafico;

		// Ativa o Antialiasing para suavizar as linhas
		grafico2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		desenhaTabuleiro(grafico2D);
	}

	/**
	 * Converte um valor x da tela em um valor x do tabuleiro.
	 * 
	 * @param x
	 * @return int valor do x no tabuleiro
	 */
	public int pixelParaCoordenadaX(final int x) {
		// Inverse of desenhaX: removes the margin, undoes the horizontal shrink by sqrt(0.75) and
		// the half unit offset, then rounds to the nearest column by adding 0.5.
		return (int) ((((x - bordaExterna)/Math.sqrt(0.75)) - (unidade / 2)) / unidade+0.5);
	}

	/**
	 * Converte um valor y da tela em um valor y do tabuleiro.
	 * 
	 * @param x
	 * @param y
	 * @return int valor do y no tabuleiro
	 */
	public int pixelParaCoordenadaY(final int x, final int y) {
		final int cx = pixelParaCoordenadaX(x);
		int cy;
		// Columns 0 to 4 are offset by half a unit per step away from the center; this inverts
		// desenhaY for the left half.
		if (cx <= 4) {
			cy = (baseY - ((3 - cx) * unidade) / 2 - y) / unidade;
			// Correção para os pontos acima do centro na coluna 4
			if (cy > 4 && cx == 4) {
				cy--;
			}
		} else {
			// Right half columns, starting from 5, get the same half unit offset per step.
			cy = (baseY - ((cx - 5) * unidade) / 2 - y) / unidade;
		}
		return cy;
	}

	/**
	 * Desenha um texto preenchido e com uma borda.
	 * 
	 * @param grafico2D
	 * @param texto
	 * @param x
	 * @param y
	 */
	private void contorno(final Graphics2D grafico2D, final String texto, final int x, final int y) {
		// Drawing the text four times offset by one pixel gives an orange outline around the black
		// text.
		grafico2D.setColor(Color.ORANGE);
		grafico2D.drawString(texto, x + 1, y + 1);
		grafico2D.drawString(texto, x - 1, y + 1);
		grafico2D.drawString(texto, x - 1, y - 1);
		grafico2D.drawString(texto, x + 1, y - 1);
		grafico2D.setColor(Color.BLACK);
		grafico2D.drawString(texto, x, y);
	}

	/**
	 * Desenha a borda de um círculo.
	 * 
	 * @param grafico2D
	 * @param x
	 * @param y
	 * @param raio
	 */
	private void desenhaCirculo(final Graphics2D grafico2D, final int x, final int y, final int raio) {
		final int xr = desenhaX(x);
		final int yr = desenhaY(x, y);
		grafico2D.drawOval(xr - raio, yr - raio, raio * 2, raio * 2);
	}

	/**
	 * Desenha uma linha no tabuleiro.
	 * Utiliza as coordenadas do array para converter em pixels.
	 * 
	 * @param grafico2D
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 */
	private void desenhaLinhaTabuleiro(final Graphics2D grafico2D, final int x1, final int y1, final int x2, final int y2) {
		grafico2D.drawLine(desenhaX(x1), desenhaY(x1, y1), desenhaX(x2), desenhaY(x2, y2));
	}

	/**
	 * Desenha uma peça.
	 * Recebe as coordenadas da posição do tabuleiro.
	 * 
	 * @param grafico2D
	 * @param x
	 * @param y
	 * @param pilha
	 * @param atual
	 */
	private void desenhaPeca(final Graphics2D grafico2D, final int x, final int y, final Pilha pilha, final int atual) {
		// Desenha a circunferencia central
		int raio;
		Color corAtual;
		final Tabuleiro tabuleiro = Tabuleiro.getInstance();
		// A tenth of the unit; all piece radii are multiples of it, the outer one being four tenths.
		final int decimo = unidade / 10;

		raio = decimo * 4;
		corAtual = pilha.getCor().equals(CorPecas.PRETAS) ? Color.DARK_GRAY : Color.WHITE;

		grafico2D.setColor(corAtual);
		preencheCirculo(grafico2D, x, y, raio);

		// Calrorix shows rings alternating gray, color, gray from the outside in, 3, 2 and 1 tenths
		// of the unit.
		if (pilha.getPecaBase() == Peca.CALRORIX) { // Desenha cinza, cor, cinza para diferenciar as peças calrorix de mesma cor
			grafico2D.setColor(Color.GRAY);
			preencheCirculo(grafico2D, x, y, decimo * 3);
			grafico2D.setColor(corAtual);
			preencheCirculo(grafico2D, x, y, decimo * 2);
			grafico2D.setColor(Color.gray);
			preencheCirculo(grafico2D, x, y, decimo);
		}
		// Tzarra shows a single gray disk; with a unit of 60, tenths are 6 and the radius is 3
		// times 3, 9 pixels.
		if (pilha.getPecaBase() == Peca.TZARRA) { // Desenha cinza para diferenciar as peças tzarra de mesma cor
			grafico2D.setColor(Color.gray);
			preencheCirculo(grafico2D, x, y, (decimo / 2) * 3);
		}
		if (pilha.getCor() == CorPecas.BRANCAS) { // Contorno preto apenas para as brancas
			grafico2D.setColor(Color.black);
			desenhaCirculo(grafico2D, x, y, raio);
		}

		// The index compared is the position index from desenhaPecas, the same numbering the board
		// uses for selection.
		if (atual == tabuleiro.getPosicaoSelecionada()) { // Desenha contorno vermelho indicando a peça selecionada
			grafico2D.setStroke(new BasicStroke(3));
			grafico2D.setColor(Color.red);
			desenhaCirculo(grafico2D, x, y, raio + 1);
			// The stroke is restored so later outlines are drawn one pixel wide.
			grafico2D.setStroke(new BasicStroke(1));
		}

		// The last argument is true from the second move of a turn on, after the first move has
		// been made.
		if (tabuleiro.isMovimentoPermitido(tabuleiro.getPosicaoSelecionada(), atual, !Partida.getInstance().getLanceAtual().isPrimeiroMovimento())) {
			grafico2D.setStroke(new BasicStroke(3)); // Se a peça pode ser atacada pela peça selecionada, desenha um contorno de outra cor
			grafico2D.setColor(Color.blue.brighter().brighter());
			desenhaCirculo(grafico2D, x, y, raio + 1);
			grafico2D.setStroke(new BasicStroke(1));
		}

		// For heights of 10 or more the text is shifted further left so two digits stay centered
		// on the piece.
		if (pilha.getAltura() > 1) { // Desenha a altura da pilha se esta for maior que 1
			final int tamanhoFonte = (decimo * 3) + 5;
			grafico2D.setFont(new Font(null, Font.BOLD, tamanhoFonte));
			contorno(grafico2D, Integer.toString(pilha.getAltura()), desenhaX(x)
					- (pilha.getAltura() > 9 ? (tamanhoFonte / 2) + 3 : 2) + decimo,
					desenhaY(x, y));
		}
	}

	/**
	 * Desenha todas as peças no tabuleiro.
	 * 
	 * @param grafico2D
	 */
	private void desenhaPecas(final Graphics2D grafico2D) {
		grafico2D.setStroke(new BasicStroke(1));

		final Tabuleiro tabuleiro = Tabuleiro.getInstance();
		Posicao posicao;
		// The board holds exactly 60 positions, indexed 0 to 59.
		for (int i = 0; i < 60; i++) {
			posicao = tabuleiro.getPosicao(i);
			if (posicao.getPilha() != null) {
				desenhaPeca(grafico2D, posicao.getColuna(), posicao.getLinha(), posicao.getPilha(), i);
			}
		}
	}

	/**
	 * Desenha o tabuleiro e inicia o desenho das peças.
	 * 
	 * @param grafico2D
	 */
	private void desenhaTabuleiro(final Graphics2D grafico2D) {
		final int tamanhoX = getWidth(); // Tamanho x total do tabuleiro
		final int tamanhoY = getHeight(); // Tamanho y total do tabuleiro

		/* Faz uma trigo e acha a unidade, pegando o menor valor se o tabuleiro virar mais pra alto ou mais pra largo */
		unidade = (int) Math.min((tamanhoY - bordaExterna * 2) / 9, (tamanhoX - bordaExterna * 2) / (9 * Math.sqrt(0.75)));
		// The bottom row sits 8.5 units below the top margin.
		baseY = bordaExterna + unidade * 17 / 2;

		grafico2D.setColor(Color.BLACK);
		// Draws the board outline, the vertical columns and diagonals fanning from the edges, four
		// per side.
		for (int i = 0; i < 4; i++) {
			desenhaLinhaTabuleiro(grafico2D, i, 0, i, 4 + i);
			desenhaLinhaTabuleiro(grafico2D, 8 - i, 0, 8 - i, 4 + i);
			desenhaLinhaTabuleiro(grafico2D, 0, i, 4 + i, 0);
			desenhaLinhaTabuleiro(grafico2D, 4 - i, 0, 8, i);
		}
		// Column 4 is drawn in two pieces, 0 to 3 and 4 to 7, leaving its center empty.
		desenhaLinhaTabuleiro(grafico2D, 4, 0, 4, 3);
		desenhaLinhaTabuleiro(grafico2D, 4, 4, 4, 7);
		desenhaLinhaTabuleiro(grafico2D, 4, 7, 8, 4);
		desenhaLinhaTabuleiro(grafico2D, 3, 7, 8, 3);
		desenhaLinhaTabuleiro(grafico2D, 2, 6, 8, 2);
		desenhaLinhaTabuleiro(grafico2D, 1, 5, 8, 1);
		desenhaLinhaTabuleiro(grafico2D, 0, 4, 4, 7);
		desenhaLinhaTabuleiro(grafico2D, 0, 3, 5, 7);
		desenhaLinhaTabuleiro(grafico2D, 0, 2, 6, 6);
		desenhaLinhaTabuleiro(grafico2D, 0, 1, 7, 5);
		desenhaLinhaTabuleiro(grafico2D, 0, 0, 3, 3);
		desenhaLinhaTabuleiro(grafico2D, 0, 4, 3, 4);
		desenhaLinhaTabuleiro(grafico2D, 8, 0, 5, 3);
		desenhaLinhaTabuleiro(grafico2D, 8, 4, 5, 4);

		// Drawn before the pieces so the pieces cover the line ends.
		desenhaUltimoMovimento(grafico2D);
		desenhaPecas(grafico2D);
	}

	/**
	 * Desenha o último lance da partida.
	 * Opera no formato das coordenadas lógicas do tabuleiro.
	 * 
	 * @param grafico2D
	 */
	private void desenhaUltimoMovimento(final Graphics2D grafico2D) {
		grafico2D.setColor(Color.GREEN);
		grafico2D.setStroke(new BasicStroke(3));
		// No line is drawn before the first move pair.
		final Lance lance = Partida.getInstance().getUltimoLance();
		if (lance != null) {
			desenhaUltimoMovimento(grafico2D, lance.getPrimeiro());
			desenhaUltimoMovimento(grafico2D, lance.getSegundo());
		}
	}

	/**
	 * Desenha um movimento individual em um lance
	 * 
	 * @param grafico2D
	 * @param movimento
	 */
	private void desenhaUltimoMovimento(final Graphics2D grafico2D, final Movimento movimento) {
		// Negative indices mean the move did not happen, so they are skipped.
		if (movimento != null && movimento.getOrigem() >= 0 && movimento.getDestino() >= 0) {
			final Tabuleiro tabuleiro = Tabuleiro.getInstance();
			final Posicao origem = tabuleiro.getPosicao(movimento.getOrigem());
			final Posicao destino = tabuleiro.getPosicao(movimento.getDestino());
			desenhaLinhaTabuleiro(grafico2D, origem.getColuna(), origem.getLinha(), destino.getColuna(), destino.getLinha());
		}
	}

	/**
	 * Converte o x do tabuleiro para pixels.
	 * 
	 * @param x
	 * @return int x em pixels
	 */
	private int desenhaX(final int x) {
		// Columns are sqrt(0.75) of a unit apart, about 0.866, so adjacent ones form equilateral
		// triangles; with unit 60 column 0 lands at pixel 45.
		return (int) (bordaExterna + (x * unidade + (unidade / 2)) * Math.sqrt(0.75));
	}

	/**
	 * Converte o y do tabuleiro para pixels.
	 * Recebe o x para fazer um cálculo diferente para cada coluna.
	 * 
	 * @param x
	 * @param y
	 * @return int y em pixels
	 */
	private int desenhaY(final int x, final int y) {
		final int result;
		if (x == 4) {
			// Column 4 has no point at the center: indices 4 and up are drawn one row higher,
			// skipping it.
			result = baseY - (y + (y >= 4 ? 1 : 0)) * unidade;
		} else if (x < 4) {
			// Each step away from column 4 lowers the top of the column by half a unit, forming
			// the hexagon.
			result = baseY - ((4 - x) * unidade) / 2 - y * unidade;
		} else {
			result = baseY - ((x - 4) * unidade) / 2 - y * unidade;
		}
		return result;
	}

	/**
	 * Preenche um círculo
	 * 
	 * @param grafico2D
	 * @param x
	 * @param y
	 * @param raio
	 */
	private void preencheCirculo(final Graphics2D grafico2D, final int x, final int y, final int raio) {
		final int xr = desenhaX(x);
		final int yr = desenhaY(x, y);
		grafico2D.fillOval(xr - raio, yr - raio, raio * 2, raio * 2);
	}
}
