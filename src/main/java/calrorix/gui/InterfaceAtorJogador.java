package calrorix.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import calrorix.implementacao.TrataEncerrar;
import calrorix.implementacao.TrataMouseTabuleiro;

/**
 * Interface gráfica de um jogador, incluindo tabuleiro e painel inferior.
 * Somente uma instância.
 */
public final class InterfaceAtorJogador extends JFrame implements Observer {
	
	/**
	 * Built eagerly when the class loads, so the board and bottom panel exist before any game
	 * starts.
	 */
	private static InterfaceAtorJogador instance = new InterfaceAtorJogador();
	public static InterfaceAtorJogador getInstance() {
		return instance;
	}
	
	private static final long serialVersionUID = -7386223318871806828L;

	/** Altura da interface */
	private final static int altura = 690;
	/** Largura da interface */
	private final static int largura = 540;

	/** Painel do tabuleiro */
	private final InterfaceTabuleiro interfaceTabuleiro;
	/** Painel inferior */
	private final InterfacePainelInferior painelInferior;

	/**
	 * Construtor, instancia os componentes da interface.
	 */
	private InterfaceAtorJogador() {
		super();
		setResizable(false);
		// Closing is left to the TrataEncerrar listener added below, so the window close button
		// does nothing by itself.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setSize(largura, altura);
		setTitle("Calrorix!");

		// Centraliza ao centro da tela
		final Dimension dimensao = Toolkit.getDefaultToolkit().getScreenSize();

		// Centering uses the fixed size set above, so setSize must run before this; the 540 by 690
		// window sits half its size left and up of the screen center.
		final int coluna = (int) (dimensao.getWidth() / 2 - getSize().getWidth() / 2);
		final int linha = (int) (dimensao.getHeight() / 2 - getSize().getHeight() / 2);
		setLocation(coluna, linha);

		// Instancia o tabuleiro e seu listener
		interfaceTabuleiro = new InterfaceTabuleiro();
		// Clicks are mapped by the listener through this same board panel, whose pixel conversions
		// depend on the unit computed during painting.
		interfaceTabuleiro.addMouseListener(new TrataMouseTabuleiro(interfaceTabuleiro));

		// O painel inferior é o painel de controles do jogo:
		// Contém o botão de passar de vez
		final Container container = getContentPane();
		container.setLayout(new BorderLayout());
		container.add(interfaceTabuleiro, BorderLayout.CENTER);
		painelInferior = InterfacePainelInferior.getInstance();
		// With no match set yet, atualiza leaves the label empty.
		painelInferior.atualiza();
		container.add(painelInferior, BorderLayout.SOUTH);

		// Tratamento para fechar a interface
		addWindowListener(new TrataEncerrar());
	}

	/**
	 * Verifica mudanças do modelo para atualizar a interface.
	 * Será executado quando houver alterações no modelo.
	 * 
	 * @param o
	 * @param arg
	 */
	@Override
	public void update(Observable o, Object arg) {
		// A model change may arrive before a match or its players exist; such a null is printed
		// rather than propagated to the observable.
		try {
			interfaceTabuleiro.repaint();
			InterfacePainelInferior.getInstance().atualiza();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
